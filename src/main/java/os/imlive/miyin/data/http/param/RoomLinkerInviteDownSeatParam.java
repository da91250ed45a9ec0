/*
 * Carries a target tid, a seatIndex and a room's unRoomId as a Gson request body, all set by the
 * constructor.
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

public final class RoomLinkerInviteDownSeatParam {
    @SerializedName("tid")
    public long tid;

    @SerializedName("seatIndex")
    public int seatIndex;

    @SerializedName("unRoomId")
    public long unRoomId;

    /**
     * tid and unRoomId are both long and sit first and last, so swapping them compiles. seatIndex
     * is passed through unchecked.
     */
    public RoomLinkerInviteDownSeatParam(long tid, int seatIndex, long unRoomId) {
        this.tid = tid;
        this.seatIndex = seatIndex;
        this.unRoomId = unRoomId;
    }

    public final int getSeatIndex() {
        return seatIndex;
    }

    public final long getTid() {
        return tid;
    }

    public final long getUnRoomId() {
        return unRoomId;
    }

    public final void setSeatIndex(int seatIndex) {
        this.seatIndex = seatIndex;
    }

    public final void setTid(long tid) {
        this.tid = tid;
    }

    public final void setUnRoomId(long unRoomId) {
        this.unRoomId = unRoomId;
    }
}
