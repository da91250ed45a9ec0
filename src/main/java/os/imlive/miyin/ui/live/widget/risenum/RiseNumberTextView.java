/*
 * Runs one count-up at a time. start() drives a ValueAnimator that writes each integer with a
 * trailing space and marks the view running until the animator ends. At the end, the stored end
 * listener is taken, cleared and called once. setOnEnd on an idle view posts the call instead,
 * checking that the listener is unchanged and no count has started meanwhile.
 * startWithoutAnimation sets the number directly, but only while idle.
 */
package os.imlive.miyin.ui.live.widget.risenum;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The gift combo count of a room gift row: counts its text from one number to another and then
 * calls the end listener, which moves the row's gift queue on. A listener set while no count is
 * running is called at once (posted), as the count it waits for is already over.
 */
public class RiseNumberTextView extends AppCompatTextView implements RiseNumberBase {

    public interface EndListener {
        void onEndFinish();
    }

    private static final int RUNNING = 1;
    private static final int STOPPED = 0;

    /**
     * RUNNING from start() until its animator ends; isRunning and each guard below read it.
     */
    private int mPlayingState = STOPPED;
    private int number;
    private int fromNumber;
    /**
     * The default is 300 ms. start() halves it for spans under 200.
     */
    private long duration = 300;
    private EndListener mEndListener;

    public RiseNumberTextView(Context context) {
        super(context);
    }

    public RiseNumberTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RiseNumberTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean isRunning() {
        return mPlayingState == RUNNING;
    }

    @Override
    public RiseNumberTextView setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    @Override
    public void setOnEnd(EndListener callback) {
        this.mEndListener = callback;
        // The call is posted so the caller finishes first. If another listener replaced this one,
        // or a count started in the meantime, the post does nothing; in the second case the
        // running count's end calls the current listener.
        if (callback != null && !isRunning()) {
            post(() -> {
                if (mEndListener == callback && !isRunning()) {
                    mEndListener = null;
                    callback.onEndFinish();
                }
            });
        }
    }

    @Override
    public void start(int fromNumber, int toNumber) {
        // A start during a running count is dropped, and its target number is not stored.
        if (isRunning()) {
            return;
        }
        mPlayingState = RUNNING;
        this.fromNumber = fromNumber;
        this.number = toNumber;
        ValueAnimator animator = ValueAnimator.ofInt(fromNumber, toNumber);
        // With the default duration, 5→50 (a span of 45) runs 150 ms, while 0→500 runs 300 ms.
        animator.setDuration(Math.abs(toNumber - fromNumber) < 200 ? duration / 2 : duration);
        animator.addUpdateListener(animation -> setText(animation.getAnimatedValue() + " "));
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                RiseNumberTextView.this.fromNumber = number;
                mPlayingState = STOPPED;
                // Cleared before the call so that a listener which sets a new one through setOnEnd
                // keeps it, and no listener runs twice.
                EndListener listener = mEndListener;
                mEndListener = null;
                if (listener != null) {
                    listener.onEndFinish();
                }
            }
        });
        animator.start();
    }

    @Override
    public void startWithoutAnimation(int number) {
        // Ignored while a count runs, so an animated count is never overwritten mid-way.
        if (isRunning()) {
            return;
        }
        this.number = number;
        this.fromNumber = number;
        setText(number + " ");
    }
}
