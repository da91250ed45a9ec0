package os.imlive.miyin.ui.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

/**
 * The room's layer for floating notices. The room hands it its activity when the views are bound
 * and clears it when the room is left or switched.
 */
public class CommFloatLayout extends FrameLayout {

    private FragmentActivity fragmentActivity;

    public CommFloatLayout(Context context) {
        super(context);
    }

    public CommFloatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFragmentActivity(FragmentActivity fragmentActivity) {
        this.fragmentActivity = fragmentActivity;
    }

    /** Removes whatever notice is showing. */
    public void clearView() {
        clearAnimation();
        removeAllViews();
    }
}
