/*
 * Starts the PrivacySentry hook library with a result file name, file output switched off, a watch
 * window and a callback that logs the result file path.
 */
package os.imlive.miyin.task;

import launchstarter.task.Task;
import com.yl.lib.sentry.hook.PrivacyResultCallBack;
import com.yl.lib.sentry.hook.PrivacySentryBuilder;

import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.util.LogUtil;

/**
 * 隐私保护
 */
public final class PrivacyTask extends Task {
    @Override
    public void run() {
        PrivacySentryBuilder config = new PrivacySentryBuilder();
        config.configResultFileName("app_privacy");
        config.enableFileResult(false);
        // The window is 30 × 60 × 1000 = 1,800,000 ms, that is 30 minutes.
        config.configWatchTime(30 * 60 * 1000L);//设置Excel写入间隔
        config.configResultCallBack(new PrivacyResultCallBack() {
            @Override
            public void onResultCallBack(String filePath) {
                LogUtil.d("PrivacySentry >>> write to excel file result = " + filePath);
            }
        });
        com.yl.lib.sentry.hook.PrivacySentry.Privacy.init(FloatingApplication.getInstance(), config);
    }
}
