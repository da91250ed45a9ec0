/*
 * Gson request body pairing a live id and a target id, sent as "lid" and "tid".
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

public class KickParam {

    @SerializedName("lid")
    public long mLiveId;

    @SerializedName("tid")
    public long mTid;

    public KickParam(long liveId, long tid) {
        mLiveId = liveId;
        mTid = tid;
    }
}
