/*
 * Draws a two-state switch as a rounded track with a round white knob. A tap inverts the state,
 * redraws, and calls open or close on the listener with the new state. setState only changes and
 * redraws, so code that restores a saved value triggers no callback. The knob jumps straight to
 * either end with no animation.
 */
package os.imlive.miyin.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * On/off switch: a rounded track with a round knob. A tap flips it and tells the listener (open
 * when it turns on, close when it turns off); setState sets it without telling anyone.
 */
public class SlideSwitch extends View {

    /**
     * open is called after the switch turns on and close after it turns off.
     */
    public interface SlideListener {
        void open();

        void close();
    }

    private boolean state;
    private SlideListener slideListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public SlideSwitch(Context context) {
        this(context, null);
    }

    public SlideSwitch(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        setOnClickListener(v -> {
            // The state is flipped before the listener runs, so getState inside open() already
            // returns true.
            state = !state;
            invalidate();
            if (slideListener != null) {
                if (state) {
                    slideListener.open();
                } else {
                    slideListener.close();
                }
            }
        });
    }

    public boolean getState() {
        return state;
    }

    /**
     * No listener call, unlike a tap.
     */
    public void setState(boolean state) {
        this.state = state;
        invalidate();
    }

    public SlideListener getSlideListener() {
        return slideListener;
    }

    public void setSlideListener(SlideListener slideListener) {
        this.slideListener = slideListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The default size is 44 × 24 dp; resolveSize keeps an exact size from the parent and
        // shrinks to an AT_MOST limit.
        float density = getResources().getDisplayMetrics().density;
        int w = resolveSize((int) (44 * density), widthMeasureSpec);
        int h = resolveSize((int) (24 * density), heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        // Half the height is both the track's corner radius and the knob's centre height.
        float r = h / 2f;
        rect.set(0, 0, w, h);
        // The pink track marks on and the grey track marks off.
        paint.setColor(state ? Color.parseColor("#FF4D8B") : Color.parseColor("#D8D8D8"));
        canvas.drawRoundRect(rect, r, r, paint);
        // A gap of a tenth of the height keeps the knob inside the track. At 48 px tall, r is 24
        // and the knob radius is 19.2.
        float gap = h * 0.1f;
        paint.setColor(Color.WHITE);
        // The knob sits at the right end when on and the left end when off.
        float cx = state ? w - r : r;
        canvas.drawCircle(cx, r, r - gap, paint);
    }
}
