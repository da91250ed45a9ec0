package os.imlive.miyin.task;

import com.lorbevia.im.api.IMService;

import i.d0.a.a.b;

import os.imlive.miyin.data.im.CustomMessageHandler;

public final class IMTask extends b {
    @Override
    public void run() {
        // A new CustomMessageHandler is created on every run.
        IMService.getInstance().setReceiveMessageListener(new CustomMessageHandler());
    }
}
