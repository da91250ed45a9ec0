package os.imlive.miyin.ui.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The room's overlay for first-time viewers; the room holds it but drives nothing on it. */
public class NewUserGuideView extends FrameLayout {

    public NewUserGuideView(Context context) {
        super(context);
    }

    public NewUserGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
