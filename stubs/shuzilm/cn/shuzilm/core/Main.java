// Stand-in for the Digital Union (shuzilm) device-ID SDK cn.shuzilm.core.Main (vendor aar with native code, not
// served here). No device id can be had here: getQueryID answers an empty id to the listener, on the main looper.
// Nothing phones out.
package cn.shuzilm.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class Main {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void init(Context context, String apiKey) {
    }

    public static void getQueryID(Context context, String channel, String message, int flag, final Listener listener) {
        if (listener == null) {
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.handler("");
            }
        });
    }
}
