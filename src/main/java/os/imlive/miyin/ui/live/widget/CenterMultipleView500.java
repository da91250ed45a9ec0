/*
 * Builds a one-shot banner view. The constructor lays out a single bold TextView with a rounded,
 * translucent background, centred in this layout. startAnimation fills in the text, then animates
 * this whole layout: a bouncing scale-in, followed by a delayed fade-out. The view has to be in a
 * parent before startAnimation runs, because the end listener detaches it through getParent.
 */
package os.imlive.miyin.ui.live.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import os.imlive.miyin.data.im.payload.live.LiveGiftWorld;
import os.imlive.miyin.data.im.payload.live.LiveUser;

/**
 * The centre banner for a big lucky-gift win (multiple of 500 and up) seen by the whole room:
 * "<sender> 中奖 N 倍", bounced in, held, faded out. Each win adds a new view; it removes itself
 * from its parent when done.
 */
public class CenterMultipleView500 extends RelativeLayout {

    private final TextView multipleTv;

    public CenterMultipleView500(FragmentActivity activity) {
        super(activity);
        multipleTv = new TextView(activity);
        multipleTv.setTextColor(Color.parseColor("#FFE14D"));
        multipleTv.setTypeface(Typeface.DEFAULT_BOLD);
        multipleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        multipleTv.setGravity(Gravity.CENTER);
        // pad is 14dp in pixels. Vertical padding is half of it and the corner radius twice it; at
        // density 3 that is pad 42px, vertical padding 21px and radius 84px, which keeps the ends
        // fully rounded.
        int pad = (int) (14 * getResources().getDisplayMetrics().density);
        multipleTv.setPadding(pad, pad / 2, pad, pad / 2);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xCCB0102E);
        bg.setCornerRadius(pad * 2);
        multipleTv.setBackground(bg);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_IN_PARENT);
        addView(multipleTv, lp);
    }

    public void startAnimation(FragmentActivity activity, int multiple, LiveGiftWorld giftWorld) {
        // A null payload, user or name falls back to an empty name, so the text then begins with
        // the space before the fixed words.
        LiveUser user = giftWorld == null ? null : giftWorld.getUser();
        String name = user == null || user.getName() == null ? "" : user.getName();
        multipleTv.setText(name + " 中奖" + multiple + "倍");
        AnimatorSet in = new AnimatorSet();
        // The four scale keyframes are spread evenly over 600 ms, about 200 ms per step. The view
        // overshoots to 1.3, dips to 0.9 and settles at 1.
        in.playTogether(ObjectAnimator.ofFloat(this, "scaleX", 0.2f, 1.3f, 0.9f, 1f),
                ObjectAnimator.ofFloat(this, "scaleY", 0.2f, 1.3f, 0.9f, 1f));
        in.setDuration(600);
        ObjectAnimator out = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f);
        // In a sequential set, the delay counts from the end of the scale-in. The fade therefore
        // runs from 3100 ms to 3500 ms after start.
        out.setStartDelay(2500);
        out.setDuration(400);
        AnimatorSet all = new AnimatorSet();
        all.playSequentially(in, out);
        all.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // AnimatorSet also calls onAnimationEnd after a cancel, so a cancelled banner
                // removes itself too. A view already detached has no parent, and removal is
                // skipped.
                ViewGroup parent = (ViewGroup) getParent();
                if (parent != null) {
                    parent.removeView(CenterMultipleView500.this);
                }
            }
        });
        all.start();
    }
}
