/*
 * Request body carrying an anchor uuid, a tid and an on/off flag, serialized by Gson under
 * anchorUuid, tid and onOff.
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

public class AdminStatusParam {

    @SerializedName("anchorUuid")
    public long anchorUuid;
    @SerializedName("onOff")
    public boolean onOff;
    @SerializedName("tid")
    public long tid;

    /**
     * Arguments come in the order anchor, tid, flag, which differs from the field order.
     */
    public AdminStatusParam(long mAnchorUuid, long mTid, boolean mOnOff) {
        this.anchorUuid = mAnchorUuid;
        this.onOff = mOnOff;
        this.tid = mTid;
    }
}
