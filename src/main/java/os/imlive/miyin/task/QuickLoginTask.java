/*
 * Initializes the NetEase quick-login SDK with the app ID from AppConfig and stores the singleton
 * on the application object, where it can be read later.
 */
package os.imlive.miyin.task;

import com.netease.nis.quicklogin.QuickLogin;

import launchstarter.task.Task;

import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.config.AppConfig;

/**
 * netease 快登
 */
public final class QuickLoginTask extends Task {
    @Override
    public void run() {
        QuickLogin quickLogin = QuickLogin.getInstance();
        quickLogin.init(FloatingApplication.getInstance(), AppConfig.YI_DUN_LOGIN_APP_ID);
        FloatingApplication.getInstance().quickLogin = quickLogin;
    }
}
