/*
 * Clips the web view's drawing to a rectangle with its top two corners rounded by 10 dp and square
 * bottom corners.
 */
package os.imlive.miyin.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * LollipopFixedWebView with its top corners cut round, for pages shown in bottom sheets.
 */
public class RoundLolliWebView extends LollipopFixedWebView {

    private final Path path = new Path();
    private final RectF rect = new RectF();

    public RoundLolliWebView(Context context) {
        super(context);
    }

    public RoundLolliWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundLolliWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = 10 * getResources().getDisplayMetrics().density;
        path.reset();
        // The web view scrolls by moving the canvas, so the clip rectangle is offset by the scroll
        // position to stay fixed over the visible area.
        rect.set(getScrollX(), getScrollY(), getScrollX() + getWidth(), getScrollY() + getHeight());
        // The radii come in x,y pairs for top-left, top-right, bottom-right and bottom-left, so
        // only the first two corners are round.
        path.addRoundRect(rect, new float[]{r, r, r, r, 0, 0, 0, 0}, Path.Direction.CW);
        // Saving and restoring keeps the clip from reaching anything drawn after the page.
        int save = canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
