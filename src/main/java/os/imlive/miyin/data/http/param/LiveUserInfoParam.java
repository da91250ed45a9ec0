/*
 * Pairs a live id and a uid; mUid is sent under the JSON key tid, not uid.
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

public class LiveUserInfoParam {
    @SerializedName("lid")
    public long mLiveId;

    @SerializedName("tid")
    public long mUid;

    public LiveUserInfoParam(long liveId, long uid) {
        mLiveId = liveId;
        mUid = uid;
    }
}
