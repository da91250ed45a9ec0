/*
 * Converts dp to whole pixels with the application's display density, rounding to nearest: 10dp at
 * density 2.75 gives 28.
 */
package os.imlive.miyin.util;

import os.imlive.miyin.FloatingApplication;

public class SizeUtil {

    public static int dp2px(float dp) {
        final float scale = FloatingApplication.getInstance().getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }
}
