/*
 * Final Gson request body for paged listing within a room: a room id with a limit and an offset,
 * each with a getter and setter.
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ListKnockParam {

    @SerializedName("limit")
    public int limit;

    @SerializedName("offset")
    public int offset;

    @SerializedName("unRoomId")
    public long unRoomId;


    public final int getLimit() {
        return this.limit;
    }

    public final void setLimit(int limit) {
        this.limit = limit;
    }


    public final int getOffset() {
        return this.offset;
    }

    public final void setOffset(int offset) {
        this.offset = offset;
    }


    public final long getUnRoomId() {
        return this.unRoomId;
    }

    public final void setUnRoomId(long unRoomId) {
        this.unRoomId = unRoomId;
    }

    /**
     * Arguments arrive as room id, limit, offset, unlike the order in which the fields are
     * declared.
     */
    public ListKnockParam(long unRoomId, int limit, int offset) {
        this.unRoomId = unRoomId;
        this.limit = limit;
        this.offset = offset;
    }

    // Default-argument constructor: bit 2 defaults limit to 20, bit 4 defaults offset to 0
    public ListKnockParam(long unRoomId, int limit, int offset, int defaultMask, DefaultConstructorMarker marker) {
        // Bit 1 is not checked, so unRoomId always comes from the argument; for example, mask 6
        // gives limit 20 and offset 0, the first page of twenty.
        this(unRoomId, (defaultMask & 2) != 0 ? 20 : limit, (defaultMask & 4) != 0 ? 0 : offset);
    }
}
