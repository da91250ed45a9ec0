/*
 * A Gson-mapped payload that carries a room name and a room id.
 */
package os.imlive.miyin.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

public final class RoomKnockAgree {

    @SerializedName("roomName")
    public String roomName;
    /**
     * unRoomId is a boxed Long, so a missing key gives null, and assigning it to a primitive long
     * throws NullPointerException.
     */
    @SerializedName("unRoomId")
    public Long unRoomId;

    public final String getRoomName() {
        return this.roomName;
    }

    public final void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public final Long getUnRoomId() {
        return this.unRoomId;
    }

    public final void setUnRoomId(Long unRoomId) {
        this.unRoomId = unRoomId;
    }

}
