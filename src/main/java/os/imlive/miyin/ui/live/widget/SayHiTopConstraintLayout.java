/*
 * Detects an upward swipe. Once a drag passes the touch slop, the layout takes the gesture from
 * its children, and on release it calls SayHiTopMoveEvent.onMoveUp if the finger rose more than 10
 * dp from where it went down. onInterceptTouchEvent records the down point that onTouchEvent
 * compares against.
 */
package os.imlive.miyin.ui.live.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import os.imlive.miyin.kt.ExtKt;

public final class SayHiTopConstraintLayout extends ConstraintLayout {

    public boolean mScrolling;
    public float touchDownX, touchDownY, x2, y2;

    @Nullable
    public SayHiTopMoveEvent sayHiTopMoveEvent;

    public SayHiTopConstraintLayout(@NonNull Context context) {
        this(context, null);
    }

    public SayHiTopConstraintLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SayHiTopConstraintLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                this.touchDownX = event.getX();
                this.touchDownY = event.getY();
                this.mScrolling = false;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                int ts = ViewConfiguration.get(this.getContext()).getScaledTouchSlop();
                // Either axis counts, so a sideways drag is intercepted too, though only upward
                // travel fires the callback.
                boolean o = Math.abs(this.touchDownX - event.getX()) >= ts || Math.abs(this.touchDownY - event.getY()) >= ts;
                this.mScrolling = o;
                break;
            }
            case MotionEvent.ACTION_UP: {
                this.mScrolling = false;
                break;
            }
        }
        // Returning true takes the rest of the gesture: children get a cancel, and later events
        // come to onTouchEvent.
        return this.mScrolling;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Claiming the down event keeps move and up events coming when no child took the
                // touch.
                return true;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                this.x2 = event.getX();
                this.y2 = event.getY();

                // For example, down at y 500 and up at y 450 is 50 px upward; where 10 dp is 30
                // px, that calls onMoveUp. Moving down gives a negative difference and never fires
                // it.
                if (touchDownY - y2 > ExtKt.getDp2px(10f)) {
                    // 向上移动
                    SayHiTopMoveEvent moveEvent = this.sayHiTopMoveEvent;
                    if (moveEvent != null) {
                        moveEvent.onMoveUp();
                    }
                }

        }
        return super.onTouchEvent(event);
    }

    public final void setSayHiTopMoveEvent(SayHiTopMoveEvent sayHiTopMoveEvent) {
        this.sayHiTopMoveEvent = sayHiTopMoveEvent;
    }

    public interface SayHiTopMoveEvent {

        void onMoveUp();

    }
}
