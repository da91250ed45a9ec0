// Stand-in for Android_CN_OAID (com.github.gzuliyujiang.oaid.DeviceID): the vendor OAID services can't run here, so
// this device reports that OAID is unsupported and every lookup ends in onOAIDGetError.
package com.github.gzuliyujiang.oaid;

import android.content.Context;

public final class DeviceID {

    private DeviceID() {
    }

    /** Whether this device offers an OAID: never here. */
    public static boolean supportedOAID(Context context) {
        return false;
    }

    /** Looks the OAID up; here it always reports that OAID is unsupported. */
    public static void getOAID(Context context, IGetter getter) {
        if (getter != null) {
            getter.onOAIDGetError(new UnsupportedOperationException("OAID is not supported on this device"));
        }
    }
}
