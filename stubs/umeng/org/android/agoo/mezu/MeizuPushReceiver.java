// Stand-in for the Umeng push Meizu channel receiver org.android.agoo.mezu.MeizuPushReceiver (vendor aar, not
// served here). No Meizu push service runs here, so it receives nothing and reports no registration.
package org.android.agoo.mezu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MeizuPushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public void onRegister(Context context, String pushId) {
    }
}
