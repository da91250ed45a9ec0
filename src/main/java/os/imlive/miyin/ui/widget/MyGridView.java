/*
 * Lets the grid lay out every row instead of scrolling inside a fixed height, so a scrolling
 * parent can hold it. The height it is given is replaced by an AT_MOST limit larger than any real
 * content, so the grid measures itself at its full content height.
 */
package os.imlive.miyin.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * GridView that shows all its rows inside a scrolling parent instead of scrolling itself.
 */
public class MyGridView extends GridView {

    public MyGridView(Context context) {
        super(context);
    }

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The shift by 2 gives the largest size that fits in the spec's size bits, leaving the two
        // mode bits intact; the parent's height spec is ignored.
        int expand = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expand);
    }
}
