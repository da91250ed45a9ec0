/*
 * Has the same request shape as the bag gift form with blackLiveUid, minus that field: bid, gid,
 * lid, tid, loopId, giftCount and dynamicId, each serialized under its annotated key.
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

public class SendBagGiftParam {
    @SerializedName("bid")
    public long mBid;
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

    public SendBagGiftParam(long bid, long gid, long lid, long tid, long loopId, int giftCount, long dynamicId) {
        this.mBid = bid;
        this.mGid = gid;
        this.mLid = lid;
        this.mTid = tid;
        this.mLoopId = loopId;
        // The int gift count parameter widens into the long field.
        this.mGiftCount = giftCount;
        this.mDynamicId = dynamicId;
    }
}
