/*
 * Registers the device for vivo vendor push, using the application singleton as context.
 */
package os.imlive.miyin.task;

import launchstarter.task.Task;

import org.android.agoo.vivo.VivoRegister;

import os.imlive.miyin.FloatingApplication;

public final class VivoTask extends Task {
    @Override
    public void run() {
        VivoRegister.register(FloatingApplication.getInstance());
    }
}
