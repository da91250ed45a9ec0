/*
 * Publishes the current IM state through one shared LiveData. setState posts, so when states
 * arrive quickly, observers may skip intermediate ones and see the latest.
 */
package os.imlive.miyin.data.model.manager;

import androidx.lifecycle.LiveData;

import os.imlive.miyin.data.model.IMState;

public class IMStateLiveData extends LiveData<IMState> {

    public static IMStateLiveData getInstance() {
        return SingletonFactory.sInstance;
    }

    public void setState(IMState state) {
        postValue(state);
    }


    private IMStateLiveData() {

    }

    public static class SingletonFactory {
        public static IMStateLiveData sInstance = new IMStateLiveData();
    }
}
