/*
 * Stops the pull-to-refresh from taking over a drag that is mostly sideways, so a horizontally
 * scrolling child keeps it. On each down it records where the finger started. Once a move passes
 * the touch slop and is wider than it is tall, interception is refused for the rest of that
 * gesture. Until that point, and for any vertical drag, the base refresh layout decides as usual.
 */
package os.imlive.miyin.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * SwipeRefreshLayout that lets a mostly sideways drag go to its child (banners, horizontal lists)
 * instead of starting a refresh.
 */
public class MySwipeRefreshLayout extends SwipeRefreshLayout {

    private final int touchSlop;
    private float startX;
    private float startY;
    private boolean dragSideways;

    public MySwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public MySwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = ev.getY();
                dragSideways = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // After a sideways decision, later moves never reach the refresh logic, even if
                // the finger then turns downward.
                if (dragSideways) return false;
                float dx = Math.abs(ev.getX() - startX);
                float dy = Math.abs(ev.getY() - startY);
                // With a slop of 8, dx 20 and dy 5 count as sideways; dx 6 does not, whatever dy
                // is.
                if (dx > touchSlop && dx > dy) {
                    dragSideways = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragSideways = false;
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
