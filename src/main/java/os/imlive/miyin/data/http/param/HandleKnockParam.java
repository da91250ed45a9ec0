/*
 * Final Gson request body with a long tid, an int type and a long room id, each also reachable
 * through a getter and setter.
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class HandleKnockParam {
    @SerializedName("tid")
    public long tid;

    @SerializedName("type")
    public int type;

    @SerializedName("unRoomId")
    public long unRoomId;

    public final long getTid() {
        return this.tid;
    }

    public final void setTid(long tid) {
        this.tid = tid;
    }


    public final int getType() {
        return this.type;
    }

    public final void setType(int type) {
        this.type = type;
    }


    public final long getUnRoomId() {
        return this.unRoomId;
    }

    public final void setUnRoomId(long unRoomId) {
        this.unRoomId = unRoomId;
    }


    public HandleKnockParam(long tid, int type, long unRoomId) {
        this.tid = tid;
        this.type = type;
        this.unRoomId = unRoomId;
    }

    // Default-argument constructor: bit 2 defaults type to 2
    public HandleKnockParam(long tid, int type, long unRoomId, int defaultMask, DefaultConstructorMarker marker) {
        // Bit 1 and other bits are not checked, so tid and unRoomId always come from the
        // arguments; for example, mask 2 with type 5 yields type 2, while mask 0 keeps 5.
        this(tid, (defaultMask & 2) != 0 ? 2 : type, unRoomId);
    }
}
