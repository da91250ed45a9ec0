/*
 * Publishes the unread message count through one process-wide LiveData, and setUnreadCount posts
 * the count from any thread.
 */
package os.imlive.miyin.data.model.manager;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

/**
 * 消息数 livedata
 */
public class UnreadCountLiveData extends LiveData<Integer> {

    public static UnreadCountLiveData getInstance() {
        return SingletonFactory.sInstance;
    }

    public void setUnreadCount(int count) {
        postValue(count);
    }


    private UnreadCountLiveData() {

    }

    @Nullable
    @Override
    public Integer getValue() {
        Integer value = super.getValue();
        // Reports 0 until a count has been posted and applied on the main thread, so callers get 0
        // rather than null despite the Nullable annotation.
        return value == null ? 0 : value;
    }

    public static class SingletonFactory {
        public static UnreadCountLiveData sInstance = new UnreadCountLiveData();
    }
}
