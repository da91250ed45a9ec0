package os.imlive.miyin.task;

import i.d0.a.a.b;

import os.imlive.miyin.FloatingApplication;

import app.config2.ConfigFacade;

public final class FrameworkTask extends b {
    @Override
    public boolean runOnMainThread() {
        return true;
    }

    @Override
    public void run() {
        ConfigFacade.setApplicationContext(FloatingApplication.getInstance()).markReady();
    }
}
