/*
 * Holds eight values for one request body as public fields, which Gson writes under the keys given
 * in each @SerializedName annotation. Callers either pass all eight values to the full
 * constructor, or start from the no-argument constructor and fill the fields through the setters.
 * The masked constructor first decides which arguments fall back to zero, then hands the result to
 * the full constructor, so each construction path ends with every field assigned there.
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class UnionSendGiftBagParam {

    @SerializedName("bid")
    public long bid;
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
     * Copies each argument as given, with no sign or range checks, so a zero or negative id or
     * count is sent unchanged.
     */
    public UnionSendGiftBagParam(long bid, long gid, int giftCount, int isAll, long lid, long loopId,
            long tid, long uid) {
        this.bid = bid;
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
    public UnionSendGiftBagParam(long bid, long gid, int giftCount, int isAll, long lid, long loopId,
            long tid, long uid, int mask, DefaultConstructorMarker marker) {
        // Bits follow parameter order: 1 bid, 2 gid, 4 giftCount, 8 isAll, 0x10 lid, 0x20 loopId,
        // 0x40 tid, 0x80 uid. For example, mask 0x84 zeroes giftCount and uid and keeps the other
        // six. The marker argument is never read.
        this((mask & 1) != 0 ? 0L : bid, (mask & 2) != 0 ? 0L : gid, (mask & 4) != 0 ? 0 : giftCount,
                (mask & 8) != 0 ? 0 : isAll, (mask & 0x10) != 0 ? 0L : lid, (mask & 0x20) != 0 ? 0L : loopId,
                (mask & 0x40) != 0 ? 0L : tid, (mask & 0x80) != 0 ? 0L : uid);
    }

    public UnionSendGiftBagParam() {
        // Mask 255 sets all eight bits, so each field ends at zero whatever is passed.
        this(0L, 0L, 0, 0, 0L, 0L, 0L, 0L, 255, null);
    }

    public final long getBid() {
        return bid;
    }

    public final void setBid(long bid) {
        this.bid = bid;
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
     * Returns the int field itself, not a boolean, and its setter is named setAll rather than
     * setIsAll.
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
