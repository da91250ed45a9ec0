package os.imlive.framework.view.shape.widget;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatTextView;

import os.imlive.framework.view.shape.ShapeHelper;

/**
 * AppCompatTextView whose background shape (fill, stroke, corners, gradient, selected and disabled fills) comes
 * from the HShape attributes of its layout.
 */
public class HTextView extends AppCompatTextView {

    public HTextView(Context context) {
        this(context, null);
    }

    public HTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ShapeHelper.apply(this, context, attrs);
    }

    public HTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ShapeHelper.apply(this, context, attrs);
    }
}
