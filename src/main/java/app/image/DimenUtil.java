/*
 * Converts dp to whole pixels with the system display density, rounding to nearest.
 */
package app.image;

import android.content.res.Resources;

public class DimenUtil {

    public static int dp2px(float dpValue) {
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
