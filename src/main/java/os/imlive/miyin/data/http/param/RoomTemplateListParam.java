/*
 * Holds a paging window (limit and offset), a timestamp and a room id for a template list request,
 * each serialized under a key matching its field name. A second constructor fills in defaults for
 * whichever of the first three arguments its bit mask flags, then delegates to the plain
 * constructor.
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class RoomTemplateListParam {
    @SerializedName("limit")
    public int limit;
    @SerializedName("offset")
    public int offset;
    @SerializedName("timestamp")
    public long timestamp;
    @SerializedName("unRoomId")
    public long unRoomId;

    public RoomTemplateListParam(int limit, int offset, long timestamp, long unRoomId) {
        this.limit=limit;
        this.offset=offset;
        this.timestamp=timestamp;
        this.unRoomId=unRoomId;
    }

    public final int getLimit() {
        return this.limit;
    }

    public final int getOffset() {
        return this.offset;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final long getUnRoomId() {
        return this.unRoomId;
    }

    public final void setLimit(int limit) {
        this.limit = limit;
    }

    public final void setOffset(int offset) {
        this.offset = offset;
    }

    public final void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public final void setUnRoomId(long unRoomId) {
        this.unRoomId = unRoomId;
    }
    // Default-argument constructor: each set bit in mask selects the default value
    public RoomTemplateListParam(int limit, int offset, long timestamp, long unRoomId, int mask, DefaultConstructorMarker marker) {
        // Bit 1 gives limit 10, bit 2 gives offset 0 and bit 4 gives timestamp 0; unRoomId has no
        // default. Example: mask 5 with (20, 30, 99, 7) yields limit 10, offset 30, timestamp 0
        // and room 7.
        this((mask & 1) != 0 ? 10 : limit, (mask & 2) != 0 ? 0 : offset, (mask & 4) != 0 ? 0L : timestamp, unRoomId);
    }
}
