/*
 * Sets a room background. bgId goes out under the JSON name backgroundId, and unRoomId goes out
 * under its own name.
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

public final class RoomBgParam {
    /**
     * The Java name and the JSON key differ. Renaming the field leaves the key unchanged, but
     * editing the annotation changes the wire format.
     */
    @SerializedName("backgroundId")
    public int bgId;

    @SerializedName("unRoomId")
    public long unRoomId;

    public RoomBgParam(int bgId, long unRoomId) {
        this.bgId = bgId;
        this.unRoomId = unRoomId;
    }

    public final int getBgId() {
        return bgId;
    }

    public final long getUnRoomId() {
        return unRoomId;
    }

    public final void setBgId(int bgId) {
        this.bgId = bgId;
    }

    public final void setUnRoomId(long unRoomId) {
        this.unRoomId = unRoomId;
    }
}
