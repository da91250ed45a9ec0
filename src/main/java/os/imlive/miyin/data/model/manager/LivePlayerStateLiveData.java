/*
 * Publishes the live player state through one shared LiveData instance. setState uses postValue,
 * so getValue may not show the new state until the main thread has applied it.
 */
package os.imlive.miyin.data.model.manager;

import androidx.lifecycle.LiveData;

import os.imlive.miyin.data.model.LivePlayerState;

public class LivePlayerStateLiveData extends LiveData<LivePlayerState> {

    public static LivePlayerStateLiveData getInstance() {
        return SingletonFactory.sInstance;
    }

    public void setState(LivePlayerState state) {
        postValue(state);
    }


    private LivePlayerStateLiveData() {

    }

    public static class SingletonFactory {
        public static LivePlayerStateLiveData sInstance = new LivePlayerStateLiveData();
    }
}
