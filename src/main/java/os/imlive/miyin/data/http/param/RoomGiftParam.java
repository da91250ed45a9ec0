/*
 * Holds a gift request for Gson to write under matching JSON names: fromIndex, gid, giftCount,
 * isAll, loopId, the tids list, uid and unRoomId. It has the same shape as RoomBagGiftParam,
 * except that an int fromIndex takes the place of the long bid. The constructor and setTids both
 * refuse a null tids list.
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class RoomGiftParam {
    /**
     * fromIndex is an int and comes first in the constructor, ahead of the long gid.
     */
    @SerializedName("fromIndex")
    public int fromIndex;

    @SerializedName("gid")
    public long gid;

    @SerializedName("giftCount")
    public int giftCount;

    /**
     * This is an int flag whose accessors are isAll() and setAll(). Gson sends it as a number.
     */
    @SerializedName("isAll")
    public int isAll;

    @SerializedName("loopId")
    public long loopId;

    /**
     * The caller's list is stored by reference, so edits made after construction change what is
     * serialized.
     */
    @SerializedName("tids")
    public List<Long> tids;

    @SerializedName("uid")
    public long uid;

    @SerializedName("unRoomId")
    public long unRoomId;

    /**
     * gid, loopId, uid and unRoomId are all long, so misordered ids compile. tids is passed to
     * Intrinsics.checkNotNullParameter before any field is assigned.
     */
    public RoomGiftParam(int fromIndex, long gid, int giftCount, int isAll, long loopId, List<Long> tids, long uid, long unRoomId) {
        Intrinsics.checkNotNullParameter(tids, "tids");
        this.fromIndex = fromIndex;
        this.gid = gid;
        this.giftCount = giftCount;
        this.isAll = isAll;
        this.loopId = loopId;
        this.tids = tids;
        this.uid = uid;
        this.unRoomId = unRoomId;
    }

    public final int getFromIndex() {
        return fromIndex;
    }

    public final long getGid() {
        return gid;
    }

    public final int getGiftCount() {
        return giftCount;
    }

    public final long getLoopId() {
        return loopId;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public final List<Long> getTids() {
        return tids;
    }

    public final long getUid() {
        return uid;
    }

    public final long getUnRoomId() {
        return unRoomId;
    }

    /**
     * Despite the is prefix, this returns the int value, not a boolean.
     */
    public final int isAll() {
        return isAll;
    }

    public final void setAll(int isAll) {
        this.isAll = isAll;
    }

    public final void setFromIndex(int fromIndex) {
        this.fromIndex = fromIndex;
    }

    public final void setGid(long gid) {
        this.gid = gid;
    }

    public final void setGiftCount(int giftCount) {
        this.giftCount = giftCount;
    }

    public final void setLoopId(long loopId) {
        this.loopId = loopId;
    }

    /**
     * Like the constructor, this passes the new list to Intrinsics.checkNotNullParameter before storing it.
     */
    public final void setTids(List<Long> tids) {
        Intrinsics.checkNotNullParameter(tids, "<set-?>");
        this.tids = tids;
    }

    public final void setUid(long uid) {
        this.uid = uid;
    }

    public final void setUnRoomId(long unRoomId) {
        this.unRoomId = unRoomId;
    }
}
