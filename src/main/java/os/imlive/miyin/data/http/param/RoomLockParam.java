/*
 * Carries an int index, an onOff boolean and a room unRoomId as a Gson request body, all set by
 * the constructor.
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

public final class RoomLockParam {
    @SerializedName("index")
    public int index;

    @SerializedName("onOff")
    public boolean onOff;

    @SerializedName("unRoomId")
    public long unRoomId;

    /**
     * index is not range-checked. The boolean sits between the int and the long, so swapping index
     * and unRoomId does not compile.
     */
    public RoomLockParam(int index, boolean onOff, long unRoomId) {
        this.index = index;
        this.onOff = onOff;
        this.unRoomId = unRoomId;
    }

    public final int getIndex() {
        return index;
    }

    public final boolean getOnOff() {
        return onOff;
    }

    public final long getUnRoomId() {
        return unRoomId;
    }

    public final void setIndex(int index) {
        this.index = index;
    }

    public final void setOnOff(boolean onOff) {
        this.onOff = onOff;
    }

    public final void setUnRoomId(long unRoomId) {
        this.unRoomId = unRoomId;
    }
}
