package os.imlive.framework.view.shape.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import os.imlive.framework.view.shape.ShapeHelper;

/**
 * RelativeLayout whose background shape (fill, stroke, corners, gradient, selected and disabled fills) comes
 * from the HShape attributes of its layout.
 */
public class HRelativeLayout extends RelativeLayout {

    public HRelativeLayout(Context context) {
        this(context, null);
    }

    public HRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ShapeHelper.apply(this, context, attrs);
    }

    public HRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ShapeHelper.apply(this, context, attrs);
    }
}
