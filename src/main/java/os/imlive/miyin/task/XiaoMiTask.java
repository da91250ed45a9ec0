/*
 * Registers Xiaomi vendor push with AppConfig's ID and key and the task context, passing false as
 * the last flag.
 */
package os.imlive.miyin.task;

import launchstarter.task.Task;

import org.android.agoo.xiaomi.MiPushRegistar;

import os.imlive.miyin.config.AppConfig;

public final class XiaoMiTask extends Task {
    @Override
    public void run() {
        MiPushRegistar.register(getMContext(), AppConfig.XIAOMI_APP_ID, AppConfig.XIAOMI_APP_KEY, false);
    }
}
