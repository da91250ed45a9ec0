package os.imlive.miyin.ui.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import kotlin.jvm.internal.Intrinsics;

import app.image.ToastUtil;

public final class VerticalViewPager extends ViewPager {
  /**
   * When false, touches are consumed without paging and each one shows a toast.
   */
  public boolean isSlide=true;
    public VerticalViewPager(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context"); }

    /**
     * Swaps the X and Y coordinates of a touch event, scaled to the pager's width and height,
     * so that vertical swipes are handled as horizontal ones.
     *
     * @param ev the touch event to swap; it is changed in place.
     *
     * @return the same event with X and Y swapped.
     */
    private MotionEvent swapTouchEvent(MotionEvent ev) {
        float width = (float) getWidth();
        float height = (float) getHeight();
        // On a 1080x1920 pager, a touch at (540, 480) becomes (270, 960). Before layout, a zero
        // width or height makes the division give NaN or infinity.
        float newX = (ev.getY() / height) * width;
        float newY = (ev.getX() / width) * height;
        ev.setLocation(newX, newY);
        return ev;
    }
    public  final boolean isSlide() {
        return this.isSlide;
    }

    @Override
    public boolean onInterceptHoverEvent(MotionEvent motionEvent) {
        if (isSlide) {
            return super.onInterceptHoverEvent(motionEvent);
        }
        ToastUtil.showToast("当前禁止切换房间");
        return false;
    }

    public  final void setSlide(boolean slide) {
        this.isSlide = slide;
    }
    public VerticalViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attributeSet, "attrs");
    }


    /**
     * Passes a swapped copy of the touch event to the super onInterceptTouchEvent.
     *
     * @param ev the touch event.
     * @return the value returned from the super onInterceptTouchEvent.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Works on a copy because swapTouchEvent edits in place; the caller's event keeps its own
        // coordinates.
        MotionEvent obtain = MotionEvent.obtain(ev);
        Intrinsics.checkNotNullExpressionValue(obtain, "obtain(ev)");
        return super.onInterceptTouchEvent(swapTouchEvent(obtain));
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        if (isSlide) {
            MotionEvent swapped;

            if (motionEvent != null) {
                // Here the incoming event itself is swapped in place.
                swapped = swapTouchEvent(motionEvent);
            } else {
                swapped = null;
            }
            return super.onTouchEvent(swapped);
        } else {
            ToastUtil.showToast("当前禁止切换房间");
            // Returns true so the disabled pager still consumes the gesture rather than passing it
            // on.
            return true;
        }
    }

    @Override
    public void setOffscreenPageLimit(int limit) {
        // The requested limit is ignored. ViewPager raises anything below 1 to 1, so one page
        // stays loaded on each side.
        super.setOffscreenPageLimit(0);
    }
}
