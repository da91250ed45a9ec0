/*
 * Pairs an int type with a room unRoomId as a Gson request body.
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

public final class RoomLockStatusParam {
    @SerializedName("type")
    public int type;

    @SerializedName("unRoomId")
    public long unRoomId;

    /**
     * type comes first here, the reverse of RoomIdParam, whose constructor takes unRoomId and then
     * type.
     */
    public RoomLockStatusParam(int type, long unRoomId) {
        this.type = type;
        this.unRoomId = unRoomId;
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
}
