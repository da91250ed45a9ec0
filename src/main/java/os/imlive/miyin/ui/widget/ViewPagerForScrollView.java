/*
 * Sizes a ViewPager to the height of its current page so it can sit inside a vertical ScrollView.
 * Pages register their root views by position, and each registration or page change requests a new
 * layout. onMeasure measures the current page's view without a height limit and fixes the pager to
 * that height.
 */
package os.imlive.miyin.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;
import java.util.Map;

/**
 * ViewPager inside a ScrollView: it takes the height of the page in view. Each page registers its
 * root view with setObjectForPosition.
 */
public class ViewPagerForScrollView extends ViewPager {

    /**
     * Keyed by page position; entries are only added or replaced, never removed.
     */
    private final Map<Integer, View> objects = new HashMap<>();

    public ViewPagerForScrollView(Context context) {
        super(context);
        init();
    }

    public ViewPagerForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Switching pages triggers a new measure with the new page's height.
                requestLayout();
            }
        });
    }

    public void setObjectForPosition(View view, int position) {
        objects.put(position, view);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View current = objects.get(getCurrentItem());
        if (current != null) {
            // UNSPECIFIED lets the page report its full content height. With no view registered,
            // the parent's height spec is used unchanged.
            current.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(current.getMeasuredHeight(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
