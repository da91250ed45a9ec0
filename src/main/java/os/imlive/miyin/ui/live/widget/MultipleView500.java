/*
 * Shows a large centred multiplier label that bounces in and hides itself. The first
 * startAnimation builds the label and a main-looper handler. Each call then sets the text, scales
 * the whole layout through a bounce and, when the bounce ends, queues message 3 to hide the view
 * 1500 ms later. clearAnimation cancels the queued hide and the bounce, then hides the view.
 */
package os.imlive.miyin.ui.live.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

/**
 * The big reward overlay (multiples of 100 and more): shows the multiplier, bounces in, stays
 * about two seconds, then hides itself. Like MultipleView10, it builds its view on first use.
 */
public class MultipleView500 extends RelativeLayout {
    /**
     * These public fields stay null until the first startAnimation call, which is why
     * clearAnimation checks handler for null.
     */
    public TextView multipleTv;
    public boolean isInit;
    public Handler handler;
    public AnimatorSet as;

    public MultipleView500(Context context) {
        super(context);
    }

    public MultipleView500(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The isInit guard means the label and handler are created once per view, using the first
     * activity passed in as their context.
     */
    private void init(FragmentActivity activity) {
        if (isInit) {
            return;
        }
        isInit = true;
        multipleTv = new TextView(activity);
        multipleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
        multipleTv.setTypeface(Typeface.DEFAULT_BOLD);
        multipleTv.setTextColor(Color.parseColor("#FFE14D"));
        multipleTv.setShadowLayer(6, 0, 2, Color.parseColor("#B3FF3D00"));
        multipleTv.setGravity(Gravity.CENTER);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_IN_PARENT);
        addView(multipleTv, lp);
        // Bound to the main looper, so the hide runs on the UI thread whichever thread posted it.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Message 3 is the delayed hide posted when the bounce ends.
                if (msg.what == 3) {
                    setVisibility(GONE);
                }
            }
        };
    }

    public void startAnimation(int times, FragmentActivity activity) {
        init(activity);

        setVisibility(VISIBLE);
        multipleTv.setText("中奖" + times + "倍");
        handler.removeMessages(3);
        if (as != null) {
            as.cancel();
        }
        as = new AnimatorSet();
        // The five keyframes are evenly spaced over 600 ms: 0.2 at 0 ms, 1.6 at 150 ms, 0.8 at 300
        // ms, 1.2 at 450 ms and 1.0 at 600 ms. The whole layout scales about its pivot.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(this, "scaleX", 0.2f, 1.6f, 0.8f, 1.2f, 1.0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(this, "scaleY", 0.2f, 1.6f, 0.8f, 1.2f, 1.0f);
        as.playTogether(scaleX, scaleY);
        as.setDuration(600);
        as.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // A run stays on screen about 600 + 1500 = 2100 ms.
                handler.sendEmptyMessageDelayed(3, 1500);
            }
        });
        as.start();
    }

    /**
     * Overrides View.clearAnimation without calling super. It stops this view's own hide message
     * and animator set instead of a view Animation.
     */
    @Override
    public void clearAnimation() {
        if (handler != null) {
            handler.removeMessages(3);
        }
        if (as != null) {
            as.cancel();
        }
        setVisibility(GONE);
    }
}
