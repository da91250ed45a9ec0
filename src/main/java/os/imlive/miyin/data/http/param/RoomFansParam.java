/*
 * Builds a paged request for a room from unRoomId, reqSign, offset, limit and inputUid, which Gson
 * writes. A second constructor takes a bit mask, fills fixed defaults for the arguments whose bits
 * are set, and then delegates to the first constructor.
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class RoomFansParam {
    @SerializedName("unRoomId")
    public long unRoomId;

    @SerializedName("reqSign")
    public int reqSign;

    @SerializedName("offset")
    public int offset;

    @SerializedName("limit")
    public int limit;

    @SerializedName("inputUid")
    public long inputUid;

    public RoomFansParam(long unRoomId, int reqSign, int offset, int limit, long inputUid) {
        this.unRoomId = unRoomId;
        this.reqSign = reqSign;
        this.offset = offset;
        this.limit = limit;
        this.inputUid = inputUid;
    }

    public final long getInputUid() {
        return inputUid;
    }

    public final int getLimit() {
        return limit;
    }

    public final int getOffset() {
        return offset;
    }

    public final int getReqSign() {
        return reqSign;
    }

    public final long getUnRoomId() {
        return unRoomId;
    }

    public final void setInputUid(long inputUid) {
        this.inputUid = inputUid;
    }

    public final void setLimit(int limit) {
        this.limit = limit;
    }

    public final void setOffset(int offset) {
        this.offset = offset;
    }

    public final void setReqSign(int reqSign) {
        this.reqSign = reqSign;
    }

    public final void setUnRoomId(long unRoomId) {
        this.unRoomId = unRoomId;
    }

    /**
     * Bit 2 sets reqSign to 1, bit 4 sets offset to 0, bit 8 sets limit to 20, and bit 16 sets
     * inputUid to 0. No bit touches unRoomId, and marker is ignored. For example, mask 12 with
     * offset 40 and limit 5 yields offset 0 and limit 20, and reqSign and inputUid stay as passed.
     */
    public RoomFansParam(long unRoomId, int reqSign, int offset, int limit, long inputUid, int mask, DefaultConstructorMarker marker) {
        this(unRoomId, (mask & 2) != 0 ? 1 : reqSign, (mask & 4) != 0 ? 0 : offset, (mask & 8) != 0 ? 20 : limit, (mask & 16) != 0 ? 0 : inputUid);
    }
}
