/*
 * Hands the application context to ConfigFacade and marks it ready, with the work forced onto the
 * main thread.
 */
package os.imlive.miyin.task;

import launchstarter.task.Task;

import os.imlive.miyin.FloatingApplication;

import app.config2.ConfigFacade;

public final class FrameworkTask extends Task {
    @Override
    public boolean runOnMainThread() {
        return true;
    }

    @Override
    public void run() {
        ConfigFacade.setApplicationContext(FloatingApplication.getInstance()).markReady();
    }
}
