/*
 * Keeps an app-wide stack of activities and answers whether the app is in the foreground. Callers
 * add an activity and later remove it, and the most recently added entry is treated as the top.
 * appForeground takes that top activity and asks the system, through a privacy proxy around
 * getRunningTasks, whether the front task's top activity has the same class name.
 */
package os.imlive.miyin.data.model.manager;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.yl.lib.privacy_proxy.PrivacyProxyCall;

import java.util.ArrayList;
import java.util.List;

public class ActivityManager {

    /**
     * Insertion order matters: getTop reads the last element. The list is a plain ArrayList with
     * no locking of its own.
     */
    public List<Activity> mActivities = new ArrayList<>();

    public static ActivityManager getInstance() {
        return SingletonFactory.sInstance;
    }

    public void add(Activity activity) {
        if (activity != null) {
            mActivities.add(activity);
        }
    }

    public boolean appForeground() {
        Activity top = getTop();
        if (top == null) {
            return false;
        }
        return foreground(top);
    }

    public void finishAll() {
        // Nothing is removed here; entries leave the list only through remove.
        for (Activity activity : mActivities) {
            activity.finish();
        }
    }


    public boolean foreground(Activity activity) {
        return foreground(activity, activity.getClass().getName());
    }

    public Activity getTop() {
        // Returns null for an empty stack, which appForeground reports as not in the foreground.
        if (mActivities.size() > 0) {
            return mActivities.get(mActivities.size() - 1);
        }
        return null;
    }

    public void remove(Activity activity) {
        if (activity != null) {
            mActivities.remove(activity);
        }
    }

    /**
     * Despite the parameter name, the string is compared with the full class name of the top
     * activity of the most recent task, as foreground(activity) passes
     * activity.getClass().getName().
     */
    public boolean foreground(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        // Only the top task is needed to compare its top activity
        List<android.app.ActivityManager.RunningTaskInfo> tasks = PrivacyProxyCall.Proxy.getRunningTasks(
                (android.app.ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE), 1);
        if (tasks != null && !tasks.isEmpty()
                && packageName.equals(tasks.get(0).topActivity.getClassName())) {
            return true;
        } else {
            return false;
        }
    }

    private ActivityManager() {

    }

    public static class SingletonFactory {
        public static ActivityManager sInstance = new ActivityManager();
    }
}
