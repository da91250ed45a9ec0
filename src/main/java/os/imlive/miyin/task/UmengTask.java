/*
 * Calls UmengTaskKt.launch with the application singleton as a regular launcher task.
 */
package os.imlive.miyin.task;

import launchstarter.task.Task;

import os.imlive.miyin.FloatingApplication;

public final class UmengTask extends Task {
    @Override
    public void run() {
        UmengTaskKt.launch(FloatingApplication.getInstance());
    }
}
