/*
 * Holds the latest remote chat list in one process-wide LiveData. setChatList posts the value, so
 * it may be called from any thread, and observers see it later on the main thread.
 */
package os.imlive.miyin.data.model.manager;

import androidx.lifecycle.LiveData;

import os.imlive.miyin.data.model.ChatRemoteList;

public class ChatListLiveData extends LiveData<ChatRemoteList> {

    public static ChatListLiveData getInstance() {
        return SingletonFactory.sInstance;
    }

    public void setChatList(ChatRemoteList chatList) {
        // If several lists are posted before the main thread runs, observers receive only the last
        // one.
        postValue(chatList);
    }


    private ChatListLiveData() {

    }

    public static class SingletonFactory {
        public static ChatListLiveData sInstance = new ChatListLiveData();
    }
}
