/*
 * Sets the static FloatingApplication.mOaid to the device's advertising identifier, or to an empty
 * string when it can't be had. Unsupported devices get the empty value at once.
 */
package os.imlive.miyin.task;

import launchstarter.task.Task;
import com.github.gzuliyujiang.oaid.DeviceID;
import com.github.gzuliyujiang.oaid.IGetter;

import os.imlive.miyin.FloatingApplication;

/**
 * oaid 广告跟踪
 */
public final class OaidTask extends Task {
    @Override
    public void run() {
        com.github.gzuliyujiang.oaid.DeviceIdentifier.register(FloatingApplication.getInstance());
        if (!DeviceID.supportedOAID(FloatingApplication.getInstance())) {
            FloatingApplication.mOaid = "";
            return;
        }

        // Here mOaid is only set when a callback fires, which may be after run returns.
        DeviceID.getOAID(FloatingApplication.getInstance(), new IGetter() {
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
