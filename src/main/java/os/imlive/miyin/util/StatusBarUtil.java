/*
 * Sets the status bar colour, the shade of its icons, and whether content lays out under the bar,
 * all through the activity's window. Both mode setters replace the decor view's whole system UI
 * visibility value, so flags set there elsewhere are dropped. setTranslucentStatus adds the
 * translucent flag that both mode setters clear again.
 */
package os.imlive.miyin.util;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtil {

    /**
     * Transparent status bar over the content; dark selects dark icons.
     */
    public static void setImmersiveStatusBar(Activity activity, boolean dark) {
        Window window = activity.getWindow();
        // setStatusBarColor only takes effect with the translucent flag off and
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS on, so these two lines must run before the colour is
        // set.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        // LAYOUT_FULLSCREEN lets content extend under the bar. LAYOUT_STABLE keeps the reported
        // insets the same when the bars show or hide.
        int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (dark) {
            option |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(option);
    }

    /**
     * Colours the status bar; dark selects dark icons, immersive lays the content out under the bar.
     */
    public static void setStatusBarMode(Activity activity, boolean dark, int color, boolean immersive) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        // SYSTEM_UI_FLAG_VISIBLE is 0, so with neither option set the content stays below the bar
        // and the icons stay light.
        int option = View.SYSTEM_UI_FLAG_VISIBLE;
        if (immersive) {
            option |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        }
        if (dark) {
            option |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(option);
    }

    public static void setTranslucentStatus(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }
}
