/*
 * Gives a text view a semi-transparent dark pill background whose corner radius follows the view's
 * height.
 */
package os.imlive.miyin.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text in a pill: a half-transparent dark rounded background whose radius is half the height.
 */
public class RoundTextView extends AppCompatTextView {

    private final GradientDrawable background = new GradientDrawable();

    public RoundTextView(Context context) {
        this(context, null);
    }

    public RoundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The pill is installed only when no background came from the layout or style. Otherwise
        // the radius set in onSizeChanged changes a drawable that is not shown.
        if (getBackground() == null) {
            background.setColor(Color.parseColor("#66000000"));
            setBackground(background);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Half the height rounds the ends fully; a 60 px tall view gets a 30 px radius.
        background.setCornerRadius(h / 2f);
    }
}
