// Stand-in for the Android support library's android.support.v4.content.LocalBroadcastManager (Google's
// Maven only), which Paho's MqttAndroidClient and MqttService call; it hands every call to the
// AndroidX LocalBroadcastManager the build already has.
package android.support.v4.content;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Offers only getInstance, registerReceiver, unregisterReceiver and sendBroadcast, while the
 * support library class also has sendBroadcastSync, which this stub lacks.
 */
public final class LocalBroadcastManager {

    private static LocalBroadcastManager sInstance;

    private final androidx.localbroadcastmanager.content.LocalBroadcastManager mManager;

    private LocalBroadcastManager(androidx.localbroadcastmanager.content.LocalBroadcastManager manager) {
        mManager = manager;
    }

    public static synchronized LocalBroadcastManager getInstance(Context context) {
        androidx.localbroadcastmanager.content.LocalBroadcastManager manager =
                androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context);
        if (sInstance == null || sInstance.mManager != manager) {
            sInstance = new LocalBroadcastManager(manager);
        }
        return sInstance;
    }

    public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        mManager.registerReceiver(receiver, filter);
    }

    public void unregisterReceiver(BroadcastReceiver receiver) {
        mManager.unregisterReceiver(receiver);
    }

    public boolean sendBroadcast(Intent intent) {
        return mManager.sendBroadcast(intent);
    }
}
