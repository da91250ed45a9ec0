/*
 * Queries the device and the activity manager. It reports the preferred CPU ABI, whether an
 * activity or package is at the top of the front task, and whether a named process or service is
 * running. It also sets window system UI flags. Running tasks and processes are read through
 * PrivacyProxyCall, while running services come straight from ActivityManager.
 */
package os.imlive.miyin.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import com.yl.lib.privacy_proxy.PrivacyProxyCall;

import java.util.ArrayList;
import java.util.List;

public class SystemUtils {

    /**
     * android上获取Cpu的abi
     */
    public static String getPreferredAbi() {
        // SUPPORTED_ABIS lists the most preferred ABI first.
        return Build.SUPPORTED_ABIS[0];
    }

    /**
     * activity是否在最前面
     */
    public static boolean isActivityRunning(Context context, String mainProcessPkg, String className) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Asks for at most one task, the front one. A match needs both its top activity's package
        // and class name to equal the given strings.
        List<ActivityManager.RunningTaskInfo> tasks = PrivacyProxyCall.Proxy.getRunningTasks(activityManager, 1);
        ActivityManager.RunningTaskInfo info = tasks.isEmpty() ? null : tasks.get(0);

        if (info != null) {
            // 最前面的就是指定包名和类名的activity
            boolean isLive = TextUtils.equals(info.topActivity.getPackageName(), mainProcessPkg)
                    && TextUtils.equals(info.topActivity.getClassName(), className);
            return isLive;
        } else {
            return false;
        }
    }


    /**
     * 遍历所有processinfo包名
     */
    public static boolean isAppAlive(Context context, String packageName) {
        boolean isAppRunning = false;
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        List<ActivityManager.RunningAppProcessInfo> procInfos = PrivacyProxyCall.Proxy.getRunningAppProcesses(activityManager);


        // Compares process names, not packages, so only a process named exactly packageName
        // matches. A secondary process with a ':' suffix does not.
        for (ActivityManager.RunningAppProcessInfo appProcess : procInfos) {
            if (packageName.equals(appProcess.processName)) {
                isAppRunning = true;
                break;
            }
        }
        return isAppRunning;
    }


    /**
     * topActivity是否属于指定包名
     */
    public static boolean isForeground(Context context, String pkg) {
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        List<ActivityManager.RunningTaskInfo> tasks = PrivacyProxyCall.Proxy.getRunningTasks(mActivityManager, 1);
        // Only the package of the front task's top activity is compared, so any activity of pkg
        // counts.
        if (!tasks.isEmpty() && tasks.get(0).topActivity.getPackageName().equals(pkg)) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * 当前服务是否存活
     */
    public static boolean isServiceWorked(Context context, String className) {
        ActivityManager myManager = (ActivityManager) context.getSystemService(
                Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every running service, and className must be the fully
        // qualified class name for equals to match.
        ArrayList<ActivityManager.RunningServiceInfo> runningService = (ArrayList<ActivityManager.RunningServiceInfo>) myManager
                .getRunningServices(Integer.MAX_VALUE);
        for (int i = 0; i < runningService.size(); i++) {
            if (runningService.get(i).service.getClassName().toString().equals(className)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Replaces the decor view's whole visibility flag set rather than adding to it. The light status bar
     * flag is added only from API 23.
     */
    public static void setSystemUIFlag(Window window) {
        // Layout fullscreen lets content draw under the status bar, and the light status bar flag
        // asks for dark status icons.
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
            uiOptions|=View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        int newUiOptions = uiOptions;
        window.getDecorView().setSystemUiVisibility(newUiOptions);
    }
}
