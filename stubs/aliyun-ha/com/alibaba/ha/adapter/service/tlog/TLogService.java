// Stand-in for Aliyun EMAS TLog com.alibaba.ha.adapter.service.tlog.TLogService (not served here): log lines go to
// the local android.util.Log only, filtered by the level set with updateLogLevel; nothing is uploaded.
package com.alibaba.ha.adapter.service.tlog;

import android.util.Log;

public class TLogService {
    private static TLogLevel sLevel = TLogLevel.INFO;

    public static void updateLogLevel(TLogLevel level) {
        if (level != null) {
            sLevel = level;
        }
    }

    public static void positiveUploadTlog(String reason) {
    }

    public static void logv(String model, String tag, String msg) {
        if (sLevel.compareTo(TLogLevel.VERBOSE) <= 0) {
            Log.v(tag, model + " " + msg);
        }
    }

    public static void logi(String model, String tag, String msg) {
        if (sLevel.compareTo(TLogLevel.INFO) <= 0) {
            Log.i(tag, model + " " + msg);
        }
    }

    public static void logw(String model, String tag, String msg) {
        if (sLevel.compareTo(TLogLevel.WARN) <= 0) {
            Log.w(tag, model + " " + msg);
        }
    }

    public static void loge(String model, String tag, String msg) {
        Log.e(tag, model + " " + msg);
    }
}
