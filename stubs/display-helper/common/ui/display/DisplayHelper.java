// Stand-in for the renamed-package helper common.ui.display.DisplayHelper (not served by any registry), written from
// GlideLoader's calls: getScreenWidth(context) is the display width in pixels.
package common.ui.display;

import android.content.Context;

public class DisplayHelper {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
