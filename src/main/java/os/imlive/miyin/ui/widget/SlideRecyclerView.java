/*
 * Lets each RecyclerView row slide left to uncover menu buttons beyond its right edge. A row is
 * treated as sliding content when it is a ViewGroup. Everything after its first child is measured
 * as the menu, and the row's own scroll offset reveals it. Interception catches a horizontal drag
 * over a row that has a menu, onTouchEvent scrolls that row, and release starts a Scroller.
 * computeScroll then advances the Scroller until the row is fully open or closed. openRow
 * remembers the one open row so a touch on another row closes it first.
 */
package os.imlive.miyin.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import androidx.recyclerview.widget.RecyclerView;

/**
 * List whose rows slide left to uncover the buttons laid out past their right edge (for example
 * delete). A row's first child is the row itself and fills the width; what follows it is the menu.
 * Only one row is open at a time; touching elsewhere closes it.
 */
public class SlideRecyclerView extends RecyclerView {

    private final int touchSlop;
    private final Scroller scroller;
    /**
     * The open row's scroll offset equals its menu width; it is null when none is open.
     */
    private ViewGroup openRow;
    /**
     * This row, chosen at each down, is the one both onTouchEvent and computeScroll move.
     */
    private ViewGroup touchRow;
    private int menuWidth;
    private float downX;
    private float downY;
    private float lastX;
    private boolean sliding;

    public SlideRecyclerView(Context context) {
        this(context, null);
    }

    public SlideRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scroller = new Scroller(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = e.getX();
                downY = e.getY();
                sliding = false;
                // An unfinished settle is jumped to its end before touchRow is reassigned, so the
                // previous row is not left half open.
                if (!scroller.isFinished()) {
                    if (touchRow != null) {
                        touchRow.scrollTo(scroller.getFinalX(), 0);
                    }
                    scroller.abortAnimation();
                }
                // Rows that are not ViewGroups get no menu and are never slid.
                View child = findChildViewUnder(e.getX(), e.getY());
                touchRow = child instanceof ViewGroup ? (ViewGroup) child : null;
                // Touching anywhere other than the open row closes it at once, without animation.
                if (openRow != null && openRow != touchRow) {
                    closeMenu();
                }
                // Summed from the second child on, so 0 means the row has nothing to uncover and a
                // drag over it is never intercepted.
                menuWidth = 0;
                if (touchRow != null) {
                    for (int i = 1; i < touchRow.getChildCount(); i++) {
                        menuWidth += touchRow.getChildAt(i).getWidth();
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(e.getX() - downX);
                float dy = Math.abs(e.getY() - downY);
                // Sideways means past the slop and wider than tall; vertical drags stay with the
                // list's own scrolling.
                if (menuWidth > 0 && dx > touchSlop && dx > dy) {
                    sliding = true;
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Events of gestures that are not row slides go to the normal list scrolling.
        if (!sliding || touchRow == null) return super.onTouchEvent(e);
        switch (e.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Moving the finger left increases the scroll. With menuWidth 200 and scroll 150,
                // a 60 px move right gives 90. The result is held between 0 and menuWidth.
                int scrollX = touchRow.getScrollX() + (int) (lastX - e.getX());
                touchRow.scrollTo(Math.max(0, Math.min(menuWidth, scrollX)), 0);
                lastX = e.getX();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                sliding = false;
                int from = touchRow.getScrollX();
                // The row snaps open when more than half the menu shows. With menuWidth 200, 120
                // opens fully and 100 closes.
                int to = from > menuWidth / 2 ? menuWidth : 0;
                scroller.startScroll(from, 0, to - from, 0, 200);
                // The row counts as open from the start of its 200 ms animation.
                openRow = to > 0 ? touchRow : null;
                invalidate();
                break;
        }
        return true;
    }

    /**
     * Closes instantly without the Scroller; callers can use it before changing the list.
     */
    public void closeMenu() {
        if (openRow != null && openRow.getScrollX() != 0) {
            openRow.scrollTo(0, 0);
        }
        openRow = null;
    }

    @Override
    public void computeScroll() {
        // Each frame moves touchRow to the Scroller's position and asks for another frame until
        // the animation ends.
        if (scroller.computeScrollOffset() && touchRow != null) {
            touchRow.scrollTo(scroller.getCurrX(), scroller.getCurrY());
            invalidate();
        }
    }
}
