// Stand-in for Tencent Bugly crash reporting (com.tencent.bugly.crashreport.CrashReport). The served SDK installs its own
// uncaught-exception handler that reads logcat and encrypts an upload to Tencent's servers; on this host that handler
// itself fails (a null key) and hides the app's own exception. Here nothing is reported, and the app's own CrashHandler
// stays the handler of uncaught exceptions.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {

    public static void initCrashReport(Context context, String appId, boolean isDebug) {
    }

    public static void setAppChannel(Context context, String appChannel) {
    }

    public static void setUserId(String userId) {
    }
}
