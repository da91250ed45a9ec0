/*
 * Detects a downward pull that starts at the top of the list. The start point downY is taken on
 * DOWN if the list is already at the top, or on the first MOVE that finds it there; -1 means no
 * start point. Once the finger is more than PULL_DISTANCE below that point, the listener is called
 * and refreshing blocks further calls until onRefreshComplete. Every event is still passed on to
 * ListView.
 */
package os.imlive.miyin.ui.msg.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * 描述 聊天记录列表
 * A ListView that asks for older messages when pulled down at its top. One pull reports once;
 * the screen calls onRefreshComplete when the page has arrived. setRefreshable(false) stops the
 * pulls, for when no history is left.
 */
public class ChatListView extends ListView {

    public interface OnRefreshListener {
        void onRefresh();
    }

    /**
     * In raw pixels, not scaled by screen density.
     */
    private static final int PULL_DISTANCE = 60;

    private OnRefreshListener refreshListener;
    private boolean refreshable = true;
    private boolean refreshing = false;
    /**
     * -1 means no start point; a MOVE recorded at a negative Y is likewise treated as none.
     */
    private float downY = -1;

    public ChatListView(Context context) {
        super(context);
    }

    public ChatListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setonRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    public void setRefreshable(boolean refreshable) {
        this.refreshable = refreshable;
    }

    public void onRefreshComplete() {
        refreshing = false;
    }

    private boolean atTop() {
        // At the top when the first item is shown and its top is not above the top padding; an
        // empty list counts as at the top.
        return getFirstVisiblePosition() == 0
                && (getChildCount() == 0 || getChildAt(0).getTop() >= getPaddingTop());
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = atTop() ? ev.getY() : -1;
                break;
            case MotionEvent.ACTION_MOVE:
                // Lets a drag that began mid-list and scrolled up to the top still count, measured
                // from where the top was reached.
                if (downY < 0 && atTop()) {
                    downY = ev.getY();
                }
                if (downY >= 0 && refreshable && !refreshing && refreshListener != null
                        && ev.getY() - downY > PULL_DISTANCE) {
                    refreshing = true;
                    // Clearing the start point means even after onRefreshComplete a new pull must
                    // begin from a fresh start point.
                    downY = -1;
                    refreshListener.onRefresh();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                downY = -1;
                break;
            default:
                break;
        }
        // Always handed on, so normal scrolling and clicks keep working.
        return super.onTouchEvent(ev);
    }
}
