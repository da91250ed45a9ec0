package os.imlive.miyin.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Edit text of the create / edit dialogs: a MyEditText (clear button while there is text).
 */
public class CreateEditText extends MyEditText {

    public CreateEditText(Context context) {
        super(context);
    }

    public CreateEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CreateEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
