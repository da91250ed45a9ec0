/*
 * Publishes the live push state through one shared LiveData. setState posts from any thread, and
 * when posts come in quick succession only the last reaches observers.
 */
package os.imlive.miyin.data.model.manager;

import androidx.lifecycle.LiveData;

import os.imlive.miyin.data.model.LivePushState;

public class LivePushStateLiveData extends LiveData<LivePushState> {

    public static LivePushStateLiveData getInstance() {
        return SingletonFactory.sInstance;
    }

    public void setState(LivePushState state) {
        postValue(state);
    }


    private LivePushStateLiveData() {

    }

    public static class SingletonFactory {
        public static LivePushStateLiveData sInstance = new LivePushStateLiveData();
    }
}
