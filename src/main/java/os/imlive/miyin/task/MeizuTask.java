/*
 * Registers Meizu vendor push with the app ID and key from AppConfig, using the task's context
 * from getMContext.
 */
package os.imlive.miyin.task;

import launchstarter.task.Task;

import org.android.agoo.mezu.MeizuRegister;

import os.imlive.miyin.config.AppConfig;

/**
 * 魅族push
 */
public final class MeizuTask extends Task {
    @Override
    public void run() {
        MeizuRegister.register(getMContext(), AppConfig.MEIZU_APP_ID, AppConfig.MEIZU_APP_KEY);
    }
}
