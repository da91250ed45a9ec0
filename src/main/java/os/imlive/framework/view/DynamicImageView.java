/*
 * animate cancels any running animator, then either clears the ring or starts a looping linear
 * animator of 1200 ms whose value, fraction, drives onDraw. onDraw draws only while an animator
 * exists, growing the ring from the head radius to half the view's smaller side and fading its
 * alpha from 255 to 0. Detaching from the window cancels the animator.
 */
package os.imlive.framework.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Head image that, while its user is live, draws a ring spreading out from the head and fading,
 * over and over. animate(false, ...) stops it.
 */
public class DynamicImageView extends AppCompatImageView {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Non-null exactly while the ring plays; onDraw uses it as the on/off switch.
     */
    private ValueAnimator animator;
    private float fraction;
    private int radius;

    public DynamicImageView(Context context) {
        super(context);
    }

    public DynamicImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DynamicImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @param living whether the ring plays
     * @param radius radius in px of the head the ring starts from
     */
    public void animate(boolean living, int radius) {
        this.radius = radius;
        // Cancelling first leaves only one animator updating fraction when animate is called
        // again.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        if (!living) {
            fraction = 0;
            invalidate();
            return;
        }
        ringPaint.setStyle(Paint.Style.STROKE);
        // Stroke of two dp, scaled by the display density.
        ringPaint.setStrokeWidth(getResources().getDisplayMetrics().density * 2);
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(1200);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            fraction = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (animator == null) return;
        float max = Math.min(getWidth(), getHeight()) / 2f;
        // Example: radius 40, a 120 px square view and fraction 0.5 give r = 40 + (60 - 40) * 0.5
        // = 50, drawn at alpha 127.
        float r = radius + (max - radius) * fraction;
        ringPaint.setColor(Color.argb((int) (255 * (1 - fraction)), 0xFF, 0x4D, 0x8B));
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, ringPaint);
    }
}
