/*
 * Names a room by unRoomId with an int type for Gson to write. A second constructor can replace
 * type with a default through a bit mask.
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class RoomIdParam {
    @SerializedName("unRoomId")
    public long unRoomId;

    @SerializedName("type")
    public int type;

    public RoomIdParam(long unRoomId, int type) {
        this.unRoomId = unRoomId;
        this.type = type;
    }

    public final int getType() {
        return type;
    }

    public final long getUnRoomId() {
        return unRoomId;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final void setUnRoomId(long unRoomId) {
        this.unRoomId = unRoomId;
    }

    /**
     * When bit 2 of mask is set, type is replaced by 0. unRoomId is always taken as given, and
     * marker is unused.
     */
    public RoomIdParam(long unRoomId, int type, int mask, DefaultConstructorMarker marker) {
        this(unRoomId, (mask & 2) != 0 ? 0 : type);
    }
}
