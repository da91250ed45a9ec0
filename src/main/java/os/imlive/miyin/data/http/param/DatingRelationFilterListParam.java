/*
 * Wraps one room id under the JSON key unRoomId, with a getter and a setter and no range check, so
 * 0 or a negative id is kept.
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

public final class DatingRelationFilterListParam {

    @SerializedName("unRoomId")
    public long unRoomId;

    public DatingRelationFilterListParam(long unRoomId) {
        this.unRoomId = unRoomId;
    }

    public final long getUnRoomId() {
        return this.unRoomId;
    }

    public final void setUnRoomId(long unRoomId) {
        this.unRoomId = unRoomId;
    }
}
