package os.imlive.miyin.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * ViewPager whose swiping can be switched off (setNoScroll(true)); pages then change only through
 * setCurrentItem. A ScrollableViewPager switched the other way round.
 */
public class NoScrollViewPager extends ScrollableViewPager {

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoScroll(boolean noScroll) {
        setScrollable(!noScroll);
    }
}
