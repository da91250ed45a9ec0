package lib.ui.common.display.util;

import android.content.Context;
import android.util.TypedValue;

/**
 * Screen measures for the sign-in dialogs: the screen width in px, and dp turned into px.
 */
public final class DisplayHelper {

    private DisplayHelper() {
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dpToPx(Context context, float dp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()) + 0.5f);
    }
}
