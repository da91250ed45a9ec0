package os.imlive.miyin.task;

import launchstarter.task.Task;

import org.android.agoo.oppo.OppoRegister;

import os.imlive.miyin.config.AppConfig;

/**
 * OPPO push
 */
public final class OppoTask extends Task {
    @Override
    public void run() {
        // Uses getMContext() rather than the application singleton.
        OppoRegister.register(getMContext(), AppConfig.XIAOMI_APP_ID, AppConfig.XIAOMI_APP_KEY);
    }
}
