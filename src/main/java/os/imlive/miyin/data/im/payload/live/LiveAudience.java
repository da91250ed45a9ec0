/*
 * Holds a live room's audience list and total count, filled by Gson from the "audienceList" and
 * "audienceCount" keys; the getters and setters only read or replace the two fields.
 */
package os.imlive.miyin.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LiveAudience {

    @SerializedName("audienceList")
    public List<LiveUser> mAudiences;

    @SerializedName("audienceCount")
    public long mCount;

    public List<LiveUser> getAudiences() {
        return mAudiences;
    }

    public long getCount() {
        return mCount;
    }

    public void setAudiences(List<LiveUser> audiences) {
        mAudiences = audiences;
    }

    public void setCount(long count) {
        mCount = count;
    }
}
