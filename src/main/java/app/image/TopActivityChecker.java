/*
 * Compares the package of the foreground task's top activity with this app's own package.
 */
package app.image;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;

import com.yl.lib.privacy_proxy.PrivacyProxyCall;

import java.util.List;

public class TopActivityChecker {

    /** True when another app's activity is on top, so a local notification is worth showing. */
    public static boolean isAnotherAppOnTop(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Asks the privacy proxy for at most one running task, so only the topmost task is
        // checked.
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = PrivacyProxyCall.Proxy.getRunningTasks(am, 1);
        if (!runningTaskInfos.isEmpty()) {
            ActivityManager.RunningTaskInfo runningTaskInfo = runningTaskInfos.get(0);
            ComponentName topActivity = runningTaskInfo.topActivity;
            String packageName = topActivity.getPackageName();
            return !packageName.equals(context.getPackageName());
        }
        // When no task is visible, the result treats this app as being on top.
        return false;
    }
}
