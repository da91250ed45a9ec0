/*
 * Builds a paged request for a room from unRoomId, limit, offset, a forbidType string and an int
 * type, which Gson writes. The main constructor and setForbidType refuse a null forbidType. A
 * second constructor substitutes defaults for the arguments flagged in a bit mask and then
 * delegates.
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RoomPageParam {
    @SerializedName("unRoomId")
    public long unRoomId;

    @SerializedName("limit")
    public int limit;

    @SerializedName("offset")
    public int offset;

    @SerializedName("forbidType")
    public String forbidType;

    @SerializedName("type")
    public int type;

    /**
     * forbidType is passed to Intrinsics.checkNotNullParameter before any field is assigned. limit precedes offset here.
     */
    public RoomPageParam(long unRoomId, int limit, int offset, String forbidType, int type) {
        Intrinsics.checkNotNullParameter(forbidType, "forbidType");
        this.unRoomId = unRoomId;
        this.limit = limit;
        this.offset = offset;
        this.forbidType = forbidType;
        this.type = type;
    }

    public final String getForbidType() {
        return forbidType;
    }

    public final int getLimit() {
        return limit;
    }

    public final int getOffset() {
        return offset;
    }

    public final int getType() {
        return type;
    }

    public final long getUnRoomId() {
        return unRoomId;
    }

    public final void setForbidType(String forbidType) {
        Intrinsics.checkNotNullParameter(forbidType, "<set-?>");
        this.forbidType = forbidType;
    }

    public final void setLimit(int limit) {
        this.limit = limit;
    }

    public final void setOffset(int offset) {
        this.offset = offset;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final void setUnRoomId(long unRoomId) {
        this.unRoomId = unRoomId;
    }

    /**
     * Bit 2 sets limit to 20, bit 4 sets offset to 0, bit 8 sets forbidType to an empty string,
     * and bit 16 sets type to 0. unRoomId is always taken as given, and marker is unused. With bit
     * 8 set, a null forbidType argument is replaced before the null check runs. For example, mask
     * 6 turns limit 50 and offset 30 into 20 and 0.
     */
    public RoomPageParam(long unRoomId, int limit, int offset, String forbidType, int type, int mask, DefaultConstructorMarker marker) {
        this(unRoomId, (mask & 2) != 0 ? 20 : limit, (mask & 4) != 0 ? 0 : offset, (mask & 8) != 0 ? "" : forbidType, (mask & 16) != 0 ? 0 : type);
    }
}
