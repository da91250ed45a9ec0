package os.imlive.miyin.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView whose corners are cut round (top-left, top-right, bottom-right, bottom-left radii in
 * px). Pages in dialogs and pooled banners use it.
 */
public class RoundWebView extends WebView {

    private final float[] radii = new float[8];
    private final Path path = new Path();
    private final RectF rect = new RectF();

    public RoundWebView(Context context) {
        super(LollipopFixedWebView.getFixedContext(context));
    }

    public RoundWebView(Context context, AttributeSet attrs) {
        super(LollipopFixedWebView.getFixedContext(context), attrs);
    }

    public RoundWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(LollipopFixedWebView.getFixedContext(context), attrs, defStyleAttr);
    }

    public void setRadius(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        radii[0] = radii[1] = topLeft;
        radii[2] = radii[3] = topRight;
        radii[4] = radii[5] = bottomRight;
        radii[6] = radii[7] = bottomLeft;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        path.reset();
        // The page scrolls under the canvas, so the clip follows the scroll offset.
        rect.set(getScrollX(), getScrollY(), getScrollX() + getWidth(), getScrollY() + getHeight());
        path.addRoundRect(rect, radii, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
