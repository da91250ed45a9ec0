/*
 * Pairs a target tid with a room's unRoomId as a Gson request body.
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

public final class RoomAddAdminParam {
    @SerializedName("tid")
    public long tid;

    @SerializedName("unRoomId")
    public long unRoomId;

    /**
     * Both arguments are long, so passing unRoomId first still compiles and sends each id under
     * the other's key.
     */
    public RoomAddAdminParam(long tid, long unRoomId) {
        this.tid = tid;
        this.unRoomId = unRoomId;
    }

    public final long getTid() {
        return tid;
    }

    public final long getUnRoomId() {
        return unRoomId;
    }

    public final void setTid(long tid) {
        this.tid = tid;
    }

    public final void setUnRoomId(long unRoomId) {
        this.unRoomId = unRoomId;
    }
}
