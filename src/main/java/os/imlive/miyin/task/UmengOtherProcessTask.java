/*
 * Calls UmengTaskKt.launch with the application, as a MainTask whose onlyInMainProcess override
 * returns false.
 */
package os.imlive.miyin.task;

import launchstarter.task.MainTask;

import os.imlive.miyin.FloatingApplication;

public final class UmengOtherProcessTask extends MainTask {
    @Override
    public boolean onlyInMainProcess() {
        return false;
    }

    @Override
    public void run() {
        UmengTaskKt.launch(FloatingApplication.getInstance());
    }
}
