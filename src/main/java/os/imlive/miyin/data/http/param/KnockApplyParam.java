/*
 * Final Gson request body holding one room id, sent as "unRoomId" and also readable and writable
 * through a getter and setter.
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

public final class KnockApplyParam {

    @SerializedName("unRoomId")
    public long unRoomId;

    public final long getUnRoomId() {
        return this.unRoomId;
    }

    public final void setUnRoomId(long unRoomId) {
        this.unRoomId = unRoomId;
    }

    public KnockApplyParam(long unRoomId) {
        this.unRoomId = unRoomId;
    }
}
