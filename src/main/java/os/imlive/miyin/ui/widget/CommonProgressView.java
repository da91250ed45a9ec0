/*
 * Draws the countdown ring on top of the text after super.onDraw, starting at 12 o'clock and
 * sweeping clockwise in proportion to progress over maxProgress. onMeasure forces the view to a
 * square of 40dp whatever its layout params ask for. The view starts GONE and appears only once
 * show is called.
 */
package os.imlive.miyin.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Round "skip" button of the launch page with a ring that runs down with the countdown. show sets
 * its background and the colour of text and ring and makes it visible; changeProgress moves the
 * ring (out of setMaxProgress).
 */
public class CommonProgressView extends AppCompatTextView {

    /**
     * Stroke-only paint, so the arc is drawn as a ring and not as a filled wedge.
     */
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int maxProgress = 100;
    private int progress;

    public CommonProgressView(Context context) {
        this(context, null);
    }

    public CommonProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setText("跳过");
        setTextSize(12);
        ringPaint.setStyle(Paint.Style.STROKE);
        // The stroke is 2dp, scaled by screen density; onDraw also uses its width to inset the
        // ring.
        ringPaint.setStrokeWidth(getResources().getDisplayMetrics().density * 2);
        setVisibility(View.GONE);
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
    }

    public void changeProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public void show(int backgroundRes, int color) {
        setBackgroundResource(backgroundRes);
        setTextColor(color);
        ringPaint.setColor(color);
        setVisibility(View.VISIBLE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // At density 3 the view is 120px on each side, fixed through EXACTLY specs.
        int size = (int) (getResources().getDisplayMetrics().density * 40);
        super.onMeasure(MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A maximum of zero or less draws no ring, which also avoids dividing by zero.
        if (maxProgress <= 0) return;
        // Insets by half the stroke so the edges of the 2dp line are not clipped at the view's
        // bounds.
        float half = ringPaint.getStrokeWidth() / 2f;
        rect.set(half, half, getWidth() - half, getHeight() - half);
        // Example: progress 3 of maximum 5 gives 360 × 3 / 5 = 216 degrees from -90 (the top).
        // Progress above the maximum is capped, so it draws a full circle.
        canvas.drawArc(rect, -90, 360f * Math.min(progress, maxProgress) / maxProgress, false, ringPaint);
    }
}
