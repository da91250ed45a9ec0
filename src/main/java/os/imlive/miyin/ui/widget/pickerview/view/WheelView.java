/*
 * A custom View that is five rows tall, each row twice the text size. It draws rows around
 * currentItem shifted by the drag offset and, during a move, turns that offset into item steps.
 * setCurrentItem is the only place the index changes: it wraps or ignores out-of-range indices and
 * notifies listeners only on a real change. Releasing the finger resets the offset to zero, so the
 * wheel snaps straight to whatever item the last move left current.
 */
package os.imlive.miyin.ui.widget.pickerview.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import os.imlive.miyin.ui.widget.pickerview.adapter.WheelAdapter;
import os.imlive.miyin.ui.widget.pickerview.listener.OnWheelChangedListener;

/**
 * Picker wheel: shows five items of its adapter, the middle one is the current item. A drag turns
 * it; on release it settles on the nearest item and tells the changing listeners. A cyclic wheel
 * runs on past its ends.
 */
public class WheelView extends View {

    private static final int VISIBLE_ITEMS = 5;

    /**
     * Text size in pixels, 16 scaled pixels times the scaled density; for example, 48 at a scaled
     * density of 3.
     */
    public int TEXT_SIZE;

    private WheelAdapter adapter;
    private int currentItem;
    private boolean cyclic;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float lastY;
    private float offset;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TEXT_SIZE = (int) (16 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        int count = count();
        if (count == 0) return;
        if (index < 0 || index >= count) {
            if (!cyclic) return;
            // Wraps the index into range: with 24 items, -1 gives 23 and 25 gives 1. Adding count
            // keeps Java's negative remainder from staying negative.
            index = ((index % count) + count) % count;
        }
        // Listeners get the old and new index only on a change, but the view redraws either way.
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, currentItem);
            }
        }
        invalidate();
    }

    public String getTextItem(int index) {
        return adapter == null ? "" : adapter.getItem(index);
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void removeChangingListener(OnWheelChangedListener listener) {
        changingListeners.remove(listener);
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private int itemHeight() {
        return TEXT_SIZE * 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The preferred height is five rows, for example 5 × 96 = 480 px at TEXT_SIZE 48, but
        // resolveSize lets the parent cap or fix it.
        int h = resolveSize(itemHeight() * VISIBLE_ITEMS, heightMeasureSpec);
        int w = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? TEXT_SIZE * 8 : MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = count();
        if (count == 0) return;
        int itemH = itemHeight();
        float centerY = getHeight() / 2f;
        paint.setColor(Color.parseColor("#EEEEEE"));
        canvas.drawLine(0, centerY - itemH / 2f, getWidth(), centerY - itemH / 2f, paint);
        canvas.drawLine(0, centerY + itemH / 2f, getWidth(), centerY + itemH / 2f, paint);
        // One extra row is drawn on each side (i from -3 to 3), so rows sliding in during a drag
        // are already painted.
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (cyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            String text = adapter.getItem(index);
            if (text == null) continue;
            float y = centerY + i * itemH + offset;
            boolean center = i == 0;
            paint.setTextSize(center ? TEXT_SIZE : TEXT_SIZE * 0.85f);
            paint.setColor(center ? Color.parseColor("#333333") : Color.parseColor("#AAAAAA"));
            // Subtracting half of descent plus ascent centres the glyphs vertically on y.
            canvas.drawText(text, getWidth() / 2f, y - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // An empty wheel takes no touches, so they pass to the parent.
        if (count() == 0) return false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Keeps parent views from intercepting the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                int itemH = itemHeight();
                // Each half row of drag steps one item: dragging down 60 px with a 96 px row moves
                // to the previous item and leaves the offset at -36. A non-cyclic wheel stops
                // stepping at its first or last item, so the offset keeps growing there.
                while (offset > itemH / 2f && (cyclic || currentItem > 0)) {
                    offset -= itemH;
                    setCurrentItem(currentItem - 1);
                }
                while (offset < -itemH / 2f && (cyclic || currentItem < count() - 1)) {
                    offset += itemH;
                    setCurrentItem(currentItem + 1);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // There is no settle animation: the offset drops to zero and the current item
                // stays where the move loop left it.
                offset = 0;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }
}
