/*
 * Holds an on/off switch with a target tid and a room unRoomId as a Gson body. The constructor
 * sets all three.
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

public final class RoomBlackParam {
    /**
     * This is a plain boolean, so Gson writes true or false. Its getter is getOnOff rather than an
     * is-style name.
     */
    @SerializedName("onOff")
    public boolean onOff;

    @SerializedName("tid")
    public long tid;

    @SerializedName("unRoomId")
    public long unRoomId;

    public RoomBlackParam(boolean onOff, long tid, long unRoomId) {
        this.onOff = onOff;
        this.tid = tid;
        this.unRoomId = unRoomId;
    }

    public final boolean getOnOff() {
        return onOff;
    }

    public final long getTid() {
        return tid;
    }

    public final long getUnRoomId() {
        return unRoomId;
    }

    public final void setOnOff(boolean onOff) {
        this.onOff = onOff;
    }

    public final void setTid(long tid) {
        this.tid = tid;
    }

    public final void setUnRoomId(long unRoomId) {
        this.unRoomId = unRoomId;
    }
}
