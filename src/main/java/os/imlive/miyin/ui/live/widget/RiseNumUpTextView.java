/*
 * Animates a text view's integer from one value to another with ValueAnimator, writing each value
 * followed by a space. start refuses a new run while mPlayingState is RUNNING. The animator's last
 * frame sets the state back to STOPPED and calls the optional EndListener.
 */
package os.imlive.miyin.ui.live.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class RiseNumUpTextView extends AppCompatTextView implements RiseNumUpBase {

    public interface EndListener {
        void onEndFinish();
    }

    public interface RiseNumberBase {
        RiseNumUpTextView setDuration(long duration);

        void setOnEnd(EndListener mEndListener);

        void start(int num);
    }

    /**
     * mPlayingState holds one of these two values; only RUNNING blocks start and
     * startWithoutAnimation.
     */
    public static final int RUNNING = 1;
    public static final int STOPPED = 0;

    public int mPlayingState = STOPPED;

    public float number;
    public float fromNumber;
    public long duration = 300;
    public long duration_300 = 150;
    public EndListener mEndListener = null;

    public RiseNumUpTextView(Context context) {
        super(context);
    }

    public RiseNumUpTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RiseNumUpTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
    }


    public boolean isRunning() {
        return (RUNNING == this.mPlayingState);
    }

    @Override
    public RiseNumUpTextView setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    @Override
    public void setOnEnd(EndListener mEndListener) {
        this.mEndListener = mEndListener;
    }

    @Override
    public void start(int formNum, int toNum) {
        if (isRunning()) {
            return;
        }

        this.mPlayingState = RUNNING;

        this.number = toNum;
        this.fromNumber = formNum;

        runInt();
    }

    @Override
    public void startWithoutAnimation(int num) {
        // Ignored while a run is active. Otherwise it sets the text directly and leaves number and
        // fromNumber unchanged.
        if (isRunning()) {
            return;
        }
        setText(num + " ");
    }

    private void runInt() {
        ValueAnimator animator = ValueAnimator.ofInt((int) fromNumber, (int) number);
        // Spans under 200 use the short duration. For example, 10 to 50 is a span of 40, so it
        // takes 150 ms by default, while 0 to 500 uses duration, 300 ms by default. A falling
        // count gives a negative span, so it also gets the short duration.
        animator.setDuration(number - fromNumber < 200 ? duration_300 : duration);
        animator.addUpdateListener(animation -> {
            setText(animation.getAnimatedValue().toString() + " ");
            // fromNumber takes the target on every frame, so after any run it equals number.
            fromNumber = number;
            // Only the final frame reaches fraction 1. The state returns to STOPPED before the
            // listener runs, so the listener can start a new run.
            if (animation.getAnimatedFraction() >= 1) {
                mPlayingState = STOPPED;
                if (mEndListener != null) {
                    mEndListener.onEndFinish();
                }
            }
        });
        animator.start();
    }
}
