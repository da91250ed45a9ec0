package os.imlive.miyin.ui.live.widget.loveview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The room's like hearts: each like adds a small heart at the bottom of the layout that floats
 * up, drifts sideways and fades out, then is removed.
 */
public class LoveLikeLayout extends FrameLayout {

    private static final int[] COLORS = {0xFFFF4D6D, 0xFFFF9F1C, 0xFF7B61FF, 0xFF2EC4B6, 0xFFFF66C4};
    private final Random random = new Random();
    private final List<AnimatorSet> running = new ArrayList<>();
    private int heartSize;

    public LoveLikeLayout(Context context) {
        this(context, null);
    }

    public LoveLikeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sizes the hearts from the screen density; called once the room's views are bound. */
    public void init() {
        heartSize = (int) (28 * getResources().getDisplayMetrics().density);
    }

    /** Floats count hearts up, one after another. */
    public void addLove(int count) {
        if (heartSize == 0) {
            init();
        }
        for (int i = 0; i < count; i++) {
            addHeart(i * 120L);
        }
    }

    private void addHeart(long delay) {
        ImageView heart = new ImageView(getContext());
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.OVAL);
        shape.setColor(COLORS[random.nextInt(COLORS.length)]);
        shape.setStroke(2, Color.WHITE);
        heart.setImageDrawable(shape);
        LayoutParams lp = new LayoutParams(heartSize, heartSize, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        addView(heart, lp);

        float rise = -Math.max(getHeight() - heartSize, heartSize * 6);
        float drift = (random.nextFloat() - 0.5f) * heartSize * 3;
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(heart, "translationY", 0, rise),
                ObjectAnimator.ofFloat(heart, "translationX", 0, drift),
                ObjectAnimator.ofFloat(heart, "alpha", 1f, 0f),
                ObjectAnimator.ofFloat(heart, "scaleX", 0.4f, 1f),
                ObjectAnimator.ofFloat(heart, "scaleY", 0.4f, 1f));
        set.setDuration(2500);
        set.setStartDelay(delay);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                running.remove(set);
                removeView(heart);
            }
        });
        running.add(set);
        set.start();
    }

    /** Stops every heart and empties the layout (the room is closing). */
    public void clearAni() {
        for (AnimatorSet set : new ArrayList<>(running)) {
            set.cancel();
        }
        running.clear();
        removeAllViews();
    }

    /** Drops the hearts of the room being left, ready for the next room. */
    public void reSetAni() {
        clearAni();
        init();
    }
}
