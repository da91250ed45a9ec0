// Stand-in for FlycoTabLayout (fork) com.flyco.tablayout.GiftSlidingTabLayout: the gift panel's tab row, a
// SlidingTabLayout (select colour, bold mode and indicator colour are set by the app per state).
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;

public class GiftSlidingTabLayout extends SlidingTabLayout {

    public GiftSlidingTabLayout(Context context) {
        super(context);
    }

    public GiftSlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GiftSlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
