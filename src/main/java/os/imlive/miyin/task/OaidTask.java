package os.imlive.miyin.task;

import i.d0.a.a.b;
import device.oaid.a;
import device.oaid.c;

import os.imlive.miyin.FloatingApplication;

/**
 * oaid 广告跟踪
 */
public final class OaidTask extends b {
    @Override
    public void run() {
        com.github.gzuliyujiang.oaid.DeviceIdentifier.register(FloatingApplication.getInstance());
        // When this check fails, mOaid is set to empty and the async lookup is skipped.
        if (!a.o(FloatingApplication.getInstance())) {
            FloatingApplication.mOaid = "";
            return;
        }

        // mOaid keeps its earlier value until a callback fires. Errors store an empty string.
        a.e(FloatingApplication.getInstance(), new c() {
            @Override
            public void onOAIDGetComplete(String oaid) {
                FloatingApplication.mOaid = oaid;
            }

            @Override
            public void onOAIDGetError(Exception exception) {
                FloatingApplication.mOaid = "";
            }
        });
    }
}
