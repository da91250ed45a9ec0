/*
 * Pairs a minute count with a room id under the keys addMinute and unRoomId. Neither value is
 * range-checked, so a zero or negative count is kept unchanged.
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

public final class DatingAddTime {

    @SerializedName("addMinute")
    public int addMinute;
    @SerializedName("unRoomId")
    public long unRoomId;

    public DatingAddTime(int addMinute, long unRoomId) {
        this.addMinute = addMinute;
        this.unRoomId = unRoomId;
    }

    public final int getAddMinute() {
        return this.addMinute;
    }

    public final long getUnRoomId() {
        return this.unRoomId;
    }

    public final void setAddMinute(int addMinute) {
        this.addMinute = addMinute;
    }

    public final void setUnRoomId(long unRoomId) {
        this.unRoomId = unRoomId;
    }
}
