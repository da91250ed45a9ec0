/*
 * Carries isActive, operatorUid, seatIndex and unRoomId as a Gson request body. The constructor
 * sets all four.
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

public final class RoomLinkerDownSeatParam {
    /**
     * Gson writes the key isActive from the annotation, while the accessors drop the prefix as
     * isActive() and setActive().
     */
    @SerializedName("isActive")
    public boolean isActive;

    @SerializedName("operatorUid")
    public long operatorUid;

    @SerializedName("seatIndex")
    public int seatIndex;

    @SerializedName("unRoomId")
    public long unRoomId;

    /**
     * operatorUid and unRoomId are both long, so swapping them still compiles. seatIndex is not
     * range-checked.
     */
    public RoomLinkerDownSeatParam(boolean isActive, long operatorUid, int seatIndex, long unRoomId) {
        this.isActive = isActive;
        this.operatorUid = operatorUid;
        this.seatIndex = seatIndex;
        this.unRoomId = unRoomId;
    }

    public final long getOperatorUid() {
        return operatorUid;
    }

    public final int getSeatIndex() {
        return seatIndex;
    }

    public final long getUnRoomId() {
        return unRoomId;
    }

    public final boolean isActive() {
        return isActive;
    }

    public final void setActive(boolean active) {
        isActive = active;
    }

    public final void setOperatorUid(long operatorUid) {
        this.operatorUid = operatorUid;
    }

    public final void setSeatIndex(int seatIndex) {
        this.seatIndex = seatIndex;
    }

    public final void setUnRoomId(long unRoomId) {
        this.unRoomId = unRoomId;
    }
}
