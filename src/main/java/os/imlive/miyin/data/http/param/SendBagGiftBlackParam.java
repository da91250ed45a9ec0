/*
 * Describes sending a gift from a bag, identified by bid and gid, along with the ids lid, tid,
 * loopId, dynamicId and blackLiveUid. Each value is kept as given and serialized under its
 * annotated key.
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

public class SendBagGiftBlackParam {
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
    @SerializedName("blackLiveUid")
    public long mBlackLiveUid;

    public SendBagGiftBlackParam(long bid, long gid, long lid, long tid, long loopId, int giftCount, long dynamicId,long blackLiveUid) {
        this.mBid = bid;
        this.mGid = gid;
        this.mLid = lid;
        this.mTid = tid;
        this.mLoopId = loopId;
        // The int gift count widens to the long field without loss.
        this.mGiftCount = giftCount;
        this.mDynamicId = dynamicId;
        this.mBlackLiveUid=blackLiveUid;
    }
}
