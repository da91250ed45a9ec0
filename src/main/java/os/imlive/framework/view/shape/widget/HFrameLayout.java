package os.imlive.framework.view.shape.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import os.imlive.framework.view.shape.ShapeHelper;

/**
 * FrameLayout whose background shape (fill, stroke, corners, gradient, selected and disabled fills) comes
 * from the HShape attributes of its layout.
 */
public class HFrameLayout extends FrameLayout {

    public HFrameLayout(Context context) {
        this(context, null);
    }

    public HFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ShapeHelper.apply(this, context, attrs);
    }

    public HFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ShapeHelper.apply(this, context, attrs);
    }
}
