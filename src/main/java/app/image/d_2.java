package app.image;

import android.content.Context;

/**
 * Foreground check as its caller names it.
 */
public class d_2 {

    /** True when another app's activity is on top, so a local notification is worth showing. */
    public static boolean a(Context context) {
        return TopActivityChecker.isAnotherAppOnTop(context);
    }
}
