/*
 * Describes a gift send by gid, lid, tid, loopId, giftCount and dynamicId, with no bid and no
 * blackLiveUid. Values pass through unchecked under the annotated JSON keys.
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

public class SendGiftParam {
    @SerializedName("gid")
    public long mGid;
    @SerializedName("lid")
    public long mLid;
    @SerializedName("tid")
    public long mTid;
    @SerializedName("loopId")
    public long mLoopId;
    @SerializedName("giftCount")
    public long mGiftCount;
    @SerializedName("dynamicId")
    public long mDynamicId;

    public SendGiftParam(long gid, long lid, long tid, long loopId, int giftCount,long dynamicId) {
        this.mGid = gid;
        this.mLid = lid;
        this.mTid = tid;
        this.mLoopId = loopId;
        // The int count parameter widens into the long field.
        this.mGiftCount = giftCount;
        this.mDynamicId = dynamicId;
    }
}
