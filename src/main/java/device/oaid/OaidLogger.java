/*
 * Writes OAID debug lines to Logcat under the tag OAID, but only while the static debugEnabled
 * flag is true.
 */
package device.oaid;

import android.util.Log;

/**
 * @brief OaidLogger 类用于记录 OAID 相关日志信息。通过 debugEnabled 字段可以开启或关闭日志输出。
 */
public final class OaidLogger {
    public static boolean debugEnabled = false;

    public OaidLogger() {
    }

    public static void log(Object obj) {
        if (!debugEnabled) {
            return;
        }

        // A null argument is logged as the text <null> instead of failing on toString.
        if (obj == null) {
            obj = "<null>";
        }

        Log.d("OAID", obj.toString());
    }
}
