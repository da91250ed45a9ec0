/*
 * Hooks a CustomMessageHandler into the IM service singleton as its listener for received
 * messages.
 */
package os.imlive.miyin.task;

import com.lorbevia.im.api.IMService;

import launchstarter.task.Task;

import os.imlive.miyin.data.im.CustomMessageHandler;

public final class IMTask extends Task {
    @Override
    public void run() {
        IMService.getInstance().setReceiveMessageListener(new CustomMessageHandler());
    }
}
