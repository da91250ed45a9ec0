/*
 * Publishes chat message state changes through one shared LiveData. setMsgState posts
 * asynchronously, so rapid updates collapse into the last message posted.
 */
package os.imlive.miyin.data.model.manager;

import androidx.lifecycle.LiveData;

import os.imlive.miyin.data.model.YoYoChatMsg;

public class MsgStateLiveData extends LiveData<YoYoChatMsg> {

    public static MsgStateLiveData getInstance() {
        return SingletonFactory.sInstance;
    }

    public void setMsgState(YoYoChatMsg msg) {
        postValue(msg);
    }


    private MsgStateLiveData() {

    }

    public static class SingletonFactory {
        public static MsgStateLiveData sInstance = new MsgStateLiveData();
    }
}
