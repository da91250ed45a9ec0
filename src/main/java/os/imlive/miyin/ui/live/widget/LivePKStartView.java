/*
 * Builds an opening overlay in code: one anchor column at the start edge, one at the end edge and
 * a centred VS label, all hidden until animation() runs. initLeftPK and initRightPK fill a column
 * by child index, so they depend on the order in which side() adds the children. animation()
 * cancels any earlier run and then plays one sequence: the columns slide in from half the screen
 * width while VS scales up, there is a hold, and the whole view fades. When the sequence ends, the
 * view is hidden and made opaque again. The listener is told only when that run was not cancelled,
 * so it must be set before the sequence finishes.
 */
package os.imlive.miyin.ui.live.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/**
 * The PK opening: the two anchors (avatar, name, win-streak text) slide in from both sides, "VS"
 * pops up between them, and after a short hold the whole thing fades; then the listener's
 * onEndAnimation shows the PK views again.
 */
public class LivePKStartView extends FrameLayout {

    /**
     * Called once per animation() run, and only when that run ends without being cancelled.
     */
    public interface OnCallbackListener {
        void onEndAnimation();
    }

    private final LinearLayout leftSide;
    private final LinearLayout rightSide;
    private final TextView vsTv;
    private OnCallbackListener listener;
    /**
     * Holds the sequence from the latest animation() call so that a new call can cancel it first.
     */
    private AnimatorSet animatorSet;

    public LivePKStartView(Context context) {
        this(context, null);
    }

    public LivePKStartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        leftSide = side(context);
        rightSide = side(context);
        addView(leftSide, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL));
        addView(rightSide, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
        vsTv = new TextView(context);
        vsTv.setText("VS");
        vsTv.setTextColor(Color.parseColor("#FFE14D"));
        vsTv.setTypeface(Typeface.DEFAULT_BOLD);
        vsTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
        addView(vsTv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Stays hidden until animation() makes it visible.
        setVisibility(GONE);
    }

    /**
     * Builds one anchor column with its children in the order avatar, name, streak. fill() reads
     * them by index 0, 1 and 2 and casts them, so adding or reordering children here breaks
     * fill().
     */
    private LinearLayout side(Context context) {
        float density = getResources().getDisplayMetrics().density;
        LinearLayout side = new LinearLayout(context);
        side.setOrientation(LinearLayout.VERTICAL);
        side.setGravity(Gravity.CENTER_HORIZONTAL);
        // At density 3, the padding is 36px, the avatar is 168px square and the name is cut off
        // with an ellipsis past 330px.
        int pad = (int) (12 * density);
        side.setPadding(pad, pad, pad, pad);
        ImageView avatar = new ImageView(context);
        int size = (int) (56 * density);
        side.addView(avatar, new LinearLayout.LayoutParams(size, size));
        TextView name = new TextView(context);
        name.setTextColor(Color.WHITE);
        name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        name.setSingleLine(true);
        name.setEllipsize(TextUtils.TruncateAt.END);
        name.setMaxWidth((int) (110 * density));
        side.addView(name);
        TextView streak = new TextView(context);
        streak.setTextColor(Color.parseColor("#FFD54F"));
        streak.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        side.addView(streak);
        return side;
    }

    /**
     * Glide loads the avatar circle-cropped into child 0. A null name or streak becomes empty
     * text. A null or empty streak also hides the streak line, leaving only the avatar and name.
     */
    private void fill(LinearLayout side, String avatar, String name, String streak) {
        ImageView avatarIv = (ImageView) side.getChildAt(0);
        Glide.with(getContext()).load(avatar).circleCrop().into(avatarIv);
        ((TextView) side.getChildAt(1)).setText(name == null ? "" : name);
        TextView streakTv = (TextView) side.getChildAt(2);
        streakTv.setText(streak == null ? "" : streak);
        streakTv.setVisibility(TextUtils.isEmpty(streak) ? GONE : VISIBLE);
    }

    public void initLeftPK(String avatar, String name, String streak) {
        fill(leftSide, avatar, name, streak);
    }

    public void initRightPK(String avatar, String name, String streak) {
        fill(rightSide, avatar, name, streak);
    }

    public void setListener(OnCallbackListener listener) {
        this.listener = listener;
    }

    public void animation() {
        // Cancelling fires the old run's cancel and end callbacks, which hide the view and skip
        // its listener. That happens here, before setVisibility(VISIBLE), so the new run still
        // ends up shown.
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        setAlpha(1f);
        setVisibility(VISIBLE);
        // Each column starts half the screen width away from its resting place. On a 1080px-wide
        // screen the left column starts at -540px and the right at +540px, and both end at 0.
        float width = getResources().getDisplayMetrics().widthPixels / 2f;
        ObjectAnimator leftIn = ObjectAnimator.ofFloat(leftSide, "translationX", -width, 0f);
        ObjectAnimator rightIn = ObjectAnimator.ofFloat(rightSide, "translationX", width, 0f);
        // The keyframes are evenly spaced over the 500 ms, so VS grows from 0 to 1.4 by about 250
        // ms and settles at 1 at 500 ms.
        ObjectAnimator vsX = ObjectAnimator.ofFloat(vsTv, "scaleX", 0f, 1.4f, 1f);
        ObjectAnimator vsY = ObjectAnimator.ofFloat(vsTv, "scaleY", 0f, 1.4f, 1f);
        AnimatorSet in = new AnimatorSet();
        in.playTogether(leftIn, rightIn, vsX, vsY);
        in.setDuration(500);
        ObjectAnimator fade = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f);
        // Timeline: slide-in from 0 to 500 ms, then a 1500 ms hold as the fade's start delay, then
        // a 300 ms fade, about 2300 ms in all.
        fade.setStartDelay(1500);
        fade.setDuration(300);
        animatorSet = new AnimatorSet();
        animatorSet.playSequentially(in, fade);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            // Each call creates a new listener with its own flag, so cancelling an old run never
            // suppresses the callback of a newer one.
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // This runs on both a normal finish and a cancel, so the view is always left
                // hidden and opaque, ready for the next run.
                setVisibility(View.GONE);
                setAlpha(1f);
                if (!canceled && listener != null) {
                    listener.onEndAnimation();
                }
            }
        });
        animatorSet.start();
    }
}
