/*
 * Pairs an int type with a room id under the keys type and unRoomId. Neither is range-checked, and
 * the constructor takes the int first, then the long.
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

public final class DatingUpdateAssistance {

    @SerializedName("type")
    public int type;
    @SerializedName("unRoomId")
    public long unRoomId;

    public DatingUpdateAssistance(int type, long unRoomId) {
        this.type = type;
        this.unRoomId = unRoomId;
    }

    public final int getType() {
        return this.type;
    }

    public final long getUnRoomId() {
        return this.unRoomId;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final void setUnRoomId(long unRoomId) {
        this.unRoomId = unRoomId;
    }
}
