package os.imlive.miyin.ui.live.widget.voice;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The voice room's strip for the signed-in user's own seat entry; the room shows it once the
 * seat list has loaded and handles its taps.
 */
public class LiveVoiceLinerUserItem extends LinearLayout {

    public LiveVoiceLinerUserItem(Context context) {
        super(context);
    }

    public LiveVoiceLinerUserItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
