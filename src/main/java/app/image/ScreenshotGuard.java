package app.image;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Screenshot guard: sets or clears the window's FLAG_SECURE.
 */
public class ScreenshotGuard {

    /** Forbids screenshots and screen recording of the activity. */
    public static void forbid(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }

    /** Allows them again. */
    public static void allow(Activity activity) {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }
}
