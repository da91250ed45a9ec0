// Stand-in for Android_CN_OAID (com.github.gzuliyujiang.oaid.DeviceIdentifier): registers the application for
// device-id lookups (nothing to prepare here, since OAID is unsupported).
package com.github.gzuliyujiang.oaid;

import android.app.Application;

public final class DeviceIdentifier {

    private static Application application;

    private DeviceIdentifier() {
    }

    public static void register(Application app) {
        application = app;
    }
}
