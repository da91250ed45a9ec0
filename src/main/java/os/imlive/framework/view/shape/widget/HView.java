package os.imlive.framework.view.shape.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import os.imlive.framework.view.shape.ShapeHelper;

/**
 * View whose background shape (fill, stroke, corners, gradient, selected and disabled fills) comes
 * from the HShape attributes of its layout.
 */
public class HView extends View {

    public HView(Context context) {
        this(context, null);
    }

    public HView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ShapeHelper.apply(this, context, attrs);
    }

    public HView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ShapeHelper.apply(this, context, attrs);
    }
}
