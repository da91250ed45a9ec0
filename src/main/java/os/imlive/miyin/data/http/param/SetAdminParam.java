/*
 * Carries a live id, a tid and an on/off flag, serialized under "lid", "tid" and "onoff"; the flag
 * is sent as a JSON boolean.
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

public class SetAdminParam {
    @SerializedName("lid")
    public long mLiveId;
    @SerializedName("tid")
    public long mTid;
    @SerializedName("onoff")
    public boolean mOnoff;

    public SetAdminParam(long liveId, long tid, boolean onoff) {
        this.mLiveId = liveId;
        this.mTid = tid;
        this.mOnoff = onoff;
    }
}
