package os.imlive.miyin.task;

import i.d0.a.a.b;
import i.g0.a.a.a.a;
import i.g0.a.a.a.c;

import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.util.LogUtil;

/**
 * 隐私保护
 */
public final class PrivacyTask extends b {
    @Override
    public void run() {
        c config = new c();
        config.d("app_privacy");
        config.f(false);
        // 30 * 60 * 1000 = 1,800,000 ms, so a write every 30 minutes.
        config.e(30 * 60 * 1000L);//设置Excel写入间隔
        config.c(new a() {
            @Override
            public void onResultCallBack(String filePath) {
                // Only logs the result path and does nothing else with the file.
                LogUtil.d("PrivacySentry >>> write to excel file result = " + filePath);
            }
        });
        i.g0.a.a.a.b.f.e(FloatingApplication.getInstance(), config);
    }
}
