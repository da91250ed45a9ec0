/*
 * Draws the image through a clip that is either a circle inscribed in the view or a rectangle with
 * rounded corners, then strokes an optional border on top. The setters only store a value and call
 * invalidate, so onDraw rebuilds the shape from the current fields on every pass. The Path, RectF
 * and Paint are reused, so drawing allocates nothing. The border is drawn after the clip is
 * restored, so the clip does not cut it.
 */
package os.imlive.framework.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view clipped to a circle or to rounded corners, with an optional border drawn over the
 * edge (colour and width in px).
 */
public class NiceImageView extends AppCompatImageView {

    /**
     * When true, the circle is used for both clip and border, and cornerRadius is ignored.
     */
    private boolean circle;
    /**
     * Corner radius in px, used as both the x and y radius; zero gives square corners.
     */
    private int cornerRadius;
    /**
     * Zero or negative draws no border.
     */
    private int borderWidth;
    private int borderColor = Color.WHITE;
    private final Path clipPath = new Path();
    private final RectF rect = new RectF();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public NiceImageView(Context context) {
        super(context);
    }

    public NiceImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NiceImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void isCircle(boolean isCircle) {
        this.circle = isCircle;
        invalidate();
    }

    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
        invalidate();
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
        invalidate();
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        // A zero-size view has nothing to clip, so it is drawn normally and no empty path is
        // built.
        if (w == 0 || h == 0) {
            super.onDraw(canvas);
            return;
        }
        clipPath.reset();
        rect.set(0, 0, w, h);
        if (circle) {
            // The radius is half the shorter side: a 200x100 view gets a circle of radius 50
            // centred at (100, 50).
            clipPath.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
        } else {
            clipPath.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
        }
        // Saving and restoring confines the clip to the image, so the border drawn below is not
        // clipped.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
        if (borderWidth > 0) {
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(borderWidth);
            borderPaint.setColor(borderColor);
            // A stroke is centred on its path, so insetting by half the width keeps the whole
            // border inside the view. With width 4 the inset is 2, and a circle of radius 50 is
            // stroked at radius 48, covering 46 to 50.
            float half = borderWidth / 2f;
            if (circle) {
                canvas.drawCircle(w / 2f, h / 2f, Math.min(w, h) / 2f - half, borderPaint);
            } else {
                rect.set(half, half, w - half, h - half);
                canvas.drawRoundRect(rect, cornerRadius, cornerRadius, borderPaint);
            }
        }
    }
}
