package os.imlive.framework.view.shape.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import os.imlive.framework.view.shape.ShapeHelper;

/**
 * LinearLayout whose background shape (fill, stroke, corners, gradient, selected and disabled fills) comes
 * from the HShape attributes of its layout.
 */
public class HLinearLayout extends LinearLayout {

    public HLinearLayout(Context context) {
        this(context, null);
    }

    public HLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ShapeHelper.apply(this, context, attrs);
    }

    public HLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ShapeHelper.apply(this, context, attrs);
    }
}
