/*
 * Registers the device for Huawei vendor push, using the application singleton as context.
 */
package os.imlive.miyin.task;

import launchstarter.task.Task;

import org.android.agoo.huawei.HuaWeiRegister;

import os.imlive.miyin.FloatingApplication;

/**
 * 华为push
 */
public final class HuaWeiTask extends Task {
    @Override
    public void run() {
        HuaWeiRegister.register(FloatingApplication.getInstance());

    }
}
