package app.image;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Screenshot guard as the callers name it.
 */
public class t_2 {

    /** Forbids screenshots and screen recording of the activity. */
    public static void f(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }

    /** Allows them again. */
    public static void a(Activity activity) {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }
}
