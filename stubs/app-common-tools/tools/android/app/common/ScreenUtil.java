// Stand-in for the renamed-package helper tools.android.app.common.ScreenUtil (not served by any registry), written
// from LiveTestFragment's calls getScreenWidth(activity) / getScreenHeight(activity): the display's size in pixels.
package tools.android.app.common;

import android.content.Context;

public class ScreenUtil {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
