package os.imlive.miyin.task;

import i.d0.a.a.b;

import os.imlive.miyin.FloatingApplication;

public final class UmengTask extends b {
    @Override
    public void run() {
        // Same launch as UmengOtherProcessTask, but without the process override.
        UmengTaskKt.launch(FloatingApplication.getInstance());
    }
}
