/*
 * Pairs a duration int with a room id under the keys duration and unRoomId. Both are primitives,
 * so Gson writes them even when 0, and no range check stops a zero or negative duration.
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

public final class FightAddTime {
    @SerializedName("duration")
    public int duration;
    @SerializedName("unRoomId")
    public long unRoomId;

    public FightAddTime(int duration, long unRoomId) {
        this.duration = duration;
        this.unRoomId = unRoomId;
    }

    public final int getDuration() {
        return this.duration;
    }

    public final long getUnRoomId() {
        return this.unRoomId;
    }

    public final void setDuration(int duration) {
        this.duration = duration;
    }

    public final void setUnRoomId(long unRoomId) {
        this.unRoomId = unRoomId;
    }
}
