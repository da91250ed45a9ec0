// Stand-in for FlycoTabLayout (fork) com.flyco.tablayout.SlidingScaleTabLayout: a SlidingTabLayout whose selected
// title is drawn larger (the app's ui.tabs.scale.TabScaleTransformer scales titles and icons while paging).
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.TextView;

public class SlidingScaleTabLayout extends SlidingTabLayout {

    private static final float SELECT_SP = 18;
    private static final float UNSELECT_SP = 15;

    public SlidingScaleTabLayout(Context context) {
        super(context);
    }

    public SlidingScaleTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlidingScaleTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ImageView getTabIcon(int position) {
        return getImageView(position);
    }

    @Override
    protected void updateTabStyles() {
        super.updateTabStyles();
        for (int i = 0; i < getTabCount(); i++) {
            TextView text = getTitleView(i);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, i == getCurrentTab() ? SELECT_SP : UNSELECT_SP);
        }
    }
}
