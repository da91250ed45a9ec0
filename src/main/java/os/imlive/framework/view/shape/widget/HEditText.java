package os.imlive.framework.view.shape.widget;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatEditText;

import os.imlive.framework.view.shape.ShapeHelper;

/**
 * AppCompatEditText whose background shape (fill, stroke, corners, gradient, selected and disabled fills) comes
 * from the HShape attributes of its layout.
 */
public class HEditText extends AppCompatEditText {

    public HEditText(Context context) {
        this(context, null);
    }

    public HEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        ShapeHelper.apply(this, context, attrs);
    }

    public HEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ShapeHelper.apply(this, context, attrs);
    }
}
