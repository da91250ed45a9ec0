/*
 * Routes all app logging to the TLogService backend, using the simple class name of the current
 * Activity as the module name. The d methods log at info level. The overloads that take a
 * Throwable drop it and log only the message. The one-argument forms build the tag from the
 * calling class, method and line.
 */
package os.imlive.miyin.util;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.ha.adapter.service.tlog.TLogService;

import os.imlive.miyin.FloatingApplication;

public class LogUtil {
    public static String getShortClzName(String clzFullName) {
        // Takes the text after the last dot, so "a.b.Foo" gives "Foo". A name without a dot comes
        // back whole, because lastIndexOf returns -1 and the substring starts at 0.
        return TextUtils.isEmpty(clzFullName) ? "" : clzFullName.substring(clzFullName.lastIndexOf(".") + 1);
    }

    public static String getMethodName() {
        final StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        // Index 4 is expected to be the code that called a one-argument logging method.
        // getMethodName must therefore be called directly from one of those wrappers, because any
        // extra call level shifts the frame it reads.
        final StackTraceElement caller = stackTrace[4];
        return getShortClzName(caller.getClassName()) + "->" + caller.getMethodName() + ":" + caller.getLineNumber();
    }

    public static String getModelName() {
        FloatingApplication instance = FloatingApplication.getInstance();
        if (instance != null) {
            Activity activity = FloatingApplication.getInstance().getActivity();
            // Returns an empty module name when there is no application instance or no current
            // Activity.
            return activity == null ? "" : activity.getClass().getSimpleName();
        }
        return "";
    }


    public static void d(String tag, String msg) {
        i(tag, msg);
    }

    public static void e(String tag, String msg) {
        TLogService.loge(getModelName(), tag, msg);
    }

    public static void i(String tag, String msg) {
        TLogService.logi(getModelName(), tag, msg);
    }

    public static void v(String tag, String msg) {
        TLogService.logv(getModelName(), tag, msg);
    }

    public static void w(String tag, String msg) {
        TLogService.logw(getModelName(), tag, msg);
    }

    public static void d(String tag, String msg, Throwable tr) {
        i(tag, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        e(tag, msg);
    }

    public static void i(String tag, String msg, Throwable tr) {
        i(tag, msg);
    }

    public static void v(String tag, String msg, Throwable tr) {
        v(tag, msg);
    }

    public static void w(String tag, String msg, Throwable tr) {
        w(tag, msg);
    }

    public static void d(String msg) {
        i(getMethodName(), msg);
    }

    public static void e(String msg) {
        e(getMethodName(), msg);
    }

    public static void i(String msg) {
        i(getMethodName(), msg);
    }

    public static void v(String msg) {
        v(getMethodName(), msg);
    }

    public static void w(String msg) {
        w(getMethodName(), msg);
    }
}
