/*
 * Screen width in pixels, read from the display metrics of the context's resources.
 */
package lib.view.android.app.screen;

import android.content.Context;

/**
 * Screen measures in pixels.
 */
public class ScreenUtil {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
