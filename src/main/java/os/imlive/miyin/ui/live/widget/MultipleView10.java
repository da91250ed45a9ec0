/*
 * Shows a short multiplier banner. startAnimation inflates the layout on first use, puts the times
 * value in the text and runs a 400 ms bounce scale on the whole view. When the bounce ends, a
 * main-looper handler message with what 3 hides the view one second later. A new start removes
 * queued hide messages and cancels the running set before building a fresh one, while
 * clearAnimation stops both and hides the view at once.
 */
package os.imlive.miyin.ui.live.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import os.imlive.miyin.R;

public class MultipleView10 extends RelativeLayout {
    @BindView(R.id.multiple_tv)
    public TextView multipleTv;
    /**
     * Guards init so that the layout is inflated and bound only once.
     */
    public boolean isInit;
    public Handler handler;
    public AnimatorSet as;

    public MultipleView10(Context context) {
        super(context);
    }

    public MultipleView10(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The handler runs on the main looper, so the delayed hide happens on the UI thread; only
     * message 3 is acted on.
     */
    private void initHandler() {
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 3) {
                    setVisibility(GONE);
                }
            }
        };
    }

    public void init(FragmentActivity activity) {
        if (isInit) {
            return;
        }
        isInit = true;

        View rootView = LayoutInflater.from(activity).inflate(R.layout.include_gift_reward_animation_10, this);

        ButterKnife.bind(rootView);
        initHandler();
    }

    public void startAnimation(int times, FragmentActivity activity) {
        // init runs first, so handler and multipleTv exist before they are used.
        init(activity);

        setVisibility(VISIBLE);
        multipleTv.setText("中奖" + times + "倍");

        handler.removeMessages(3);

        if (as != null) {
            as.cancel();
        }

        as = new AnimatorSet();
        // The scale overshoots and settles through 1.4, 0.8, 1.2 and 0.9, ending at 1.0, on both
        // axes together.
        ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(this, "scaleX", 1.4f, 0.8f, 1.2f, 0.9f, 1.0f);
        ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(this, "scaleY", 1.4f, 0.8f, 1.2f, 0.9f, 1.0f);

        as.playTogether(objectAnimator1, objectAnimator2);
        as.setDuration(400);
        as.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The hide is queued 1000 ms after the bounce ends.
                handler.sendEmptyMessageDelayed(3, 1000);
            }
        });
        as.start();
    }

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
