/*
 * Describes a gift send with gid, lid, tid, loopId, giftCount, dynamicId and blackLiveUid, each
 * stored as given and serialized under its annotated key. Unlike the bag gift forms, it has no
 * bid.
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

public class SendGiftBlackParam {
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

    public SendGiftBlackParam(long gid, long lid, long tid, long loopId, int giftCount, long dynamicId,long blackLiveUid) {
        this.mGid = gid;
        this.mLid = lid;
        this.mTid = tid;
        this.mLoopId = loopId;
        // The int count widens without loss into the long field.
        this.mGiftCount = giftCount;
        this.mDynamicId = dynamicId;
        this.mBlackLiveUid=blackLiveUid;
    }
}
