package os.imlive.miyin.ui.live.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The marquee text of the float banners and the room's name lines. A TextView's marquee only
 * moves while the view has focus; this one counts as focused whenever it is focusable, so the
 * banners start the marquee by switching focusability and ellipsize (see GiftFloatLayout.doAnimator).
 */
public class MyTextView extends AppCompatTextView {

    public MyTextView(Context context) {
        super(context);
    }

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean isFocused() {
        return isFocusable();
    }
}
