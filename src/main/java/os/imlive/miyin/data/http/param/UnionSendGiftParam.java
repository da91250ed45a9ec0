/*
 * Holds seven values for one request body as public fields, which Gson writes under their
 * @SerializedName keys. An instance is built either from all seven values or as an all-zero object
 * that the setters then fill. The masked constructor picks zero or the given value for each
 * argument and passes the result to the full constructor.
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class UnionSendGiftParam {

    @SerializedName("gid")
    public long gid;
    @SerializedName("giftCount")
    public int giftCount;
    @SerializedName("isAll")
    public int isAll;
    @SerializedName("lid")
    public long lid;
    @SerializedName("loopId")
    public long loopId;
    @SerializedName("tid")
    public long tid;
    @SerializedName("uid")
    public long uid;

    /**
     * Assigns every argument without checks, so a giftCount of zero or below is sent as given.
     */
    public UnionSendGiftParam(long gid, int giftCount, int isAll, long lid, long loopId, long tid, long uid) {
        this.gid = gid;
        this.giftCount = giftCount;
        this.isAll = isAll;
        this.lid = lid;
        this.loopId = loopId;
        this.tid = tid;
        this.uid = uid;
    }

    /**
     * Kotlin default-arguments constructor: each set bit in mask replaces the matching argument with 0.
     */
    public UnionSendGiftParam(long gid, int giftCount, int isAll, long lid, long loopId, long tid, long uid,
            int mask, DefaultConstructorMarker marker) {
        // Bits follow this class's own parameter order: 1 gid, 2 giftCount, 4 isAll, 8 lid, 0x10
        // loopId, 0x20 tid, 0x40 uid. Because this class has no bid, the same bit names a
        // different field than in UnionSendGiftBagParam; for example, bit 2 zeroes giftCount here
        // but gid there.
        this((mask & 1) != 0 ? 0L : gid, (mask & 2) != 0 ? 0 : giftCount, (mask & 4) != 0 ? 0 : isAll,
                (mask & 8) != 0 ? 0L : lid, (mask & 0x10) != 0 ? 0L : loopId, (mask & 0x20) != 0 ? 0L : tid,
                (mask & 0x40) != 0 ? 0L : uid);
    }

    public UnionSendGiftParam() {
        // 127 sets the seven low bits, so each of the seven fields starts at zero.
        this(0L, 0, 0, 0L, 0L, 0L, 0L, 127, null);
    }

    public final long getGid() {
        return gid;
    }

    public final void setGid(long gid) {
        this.gid = gid;
    }

    public final int getGiftCount() {
        return giftCount;
    }

    public final void setGiftCount(int giftCount) {
        this.giftCount = giftCount;
    }

    /**
     * isAll stays an int here as well, so it is sent as a number.
     */
    public final int isAll() {
        return isAll;
    }

    public final void setAll(int all) {
        isAll = all;
    }

    public final long getLid() {
        return lid;
    }

    public final void setLid(long lid) {
        this.lid = lid;
    }

    public final long getLoopId() {
        return loopId;
    }

    public final void setLoopId(long loopId) {
        this.loopId = loopId;
    }

    public final long getTid() {
        return tid;
    }

    public final void setTid(long tid) {
        this.tid = tid;
    }

    public final long getUid() {
        return uid;
    }

    public final void setUid(long uid) {
        this.uid = uid;
    }
}
