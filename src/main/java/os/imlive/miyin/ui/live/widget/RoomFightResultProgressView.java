package os.imlive.miyin.ui.live.widget;

import android.content.Context;
import android.util.AttributeSet;

/** The score bar of the room-fight result dialog: the same red/blue split as the live bar. */
public class RoomFightResultProgressView extends RoomFightProgressBar {

    public RoomFightResultProgressView(Context context) {
        super(context);
    }

    public RoomFightResultProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
