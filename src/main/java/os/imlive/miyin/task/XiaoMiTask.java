package os.imlive.miyin.task;

import i.d0.a.a.b;

import org.android.agoo.xiaomi.MiPushRegistar;

import os.imlive.miyin.config.AppConfig;

public final class XiaoMiTask extends b {
    @Override
    public void run() {
        // Same call as PushTask case 0, but with the task context.
        MiPushRegistar.register(getMContext(), AppConfig.XIAOMI_APP_ID, AppConfig.XIAOMI_APP_KEY, false);
    }
}
