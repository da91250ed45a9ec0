// Stand-in for the Umeng push vendor channel org.android.agoo.xiaomi.MiPushRegistar (vendor aar, not served here):
// registration with the vendor push service is a no-op; nothing phones out.
package org.android.agoo.xiaomi;

import android.content.Context;

public class MiPushRegistar {
    public static void register(Context context, String appId, String appKey, boolean checkManifest) {
    }
}
