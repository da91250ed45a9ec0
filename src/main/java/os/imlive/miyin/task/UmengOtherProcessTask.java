package os.imlive.miyin.task;

import i.d0.a.a.a;

import os.imlive.miyin.FloatingApplication;

public final class UmengOtherProcessTask extends a {
    @Override
    public boolean onlyInMainProcess() {
        return false;
    }

    @Override
    public void run() {
        UmengTaskKt.launch(FloatingApplication.getInstance());
    }
}
