/*
 * Each overload ends in the three-argument showToast, which drops null contexts and empty texts,
 * then shows the toast at once or posts it to the main looper.
 */
package app.image;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.blankj.utilcode.util.Utils;

/**
 * 提示: every form shows a short toast on the main thread; empty texts show nothing.
 */
public class ToastUtil {

    /**
     * Handler on the main looper, so toasts asked for from worker threads still run on the UI
     * thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void show(String msg) {
        showToast(msg);
    }

    public static void showToast(String msg) {
        showToast(Utils.getApp(), msg, false);
    }

    public static void showToast(int resId) {
        Context context = Utils.getApp();
        showToast(context, context.getString(resId), false);
    }

    /**
     * longTime selects the long duration.
     */
    public static void showToast(Context context, String msg, boolean longTime) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        // The application context is used, so the toast keeps no reference to the caller's
        // activity or other context.
        Context app = context.getApplicationContext();
        Runnable show = () -> Toast.makeText(app, msg, longTime ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
        // On the main thread the toast shows at once; any other thread queues it to run later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            MAIN.post(show);
        }
    }

    public static void showMessage(String msg) {
        showToast(msg);
    }

    public static void showTip(String msg) {
        showToast(msg);
    }

    public static void showError(String msg) {
        showToast(msg);
    }

    public static void showErrorToast(String msg) {
        showToast(msg);
    }
}
