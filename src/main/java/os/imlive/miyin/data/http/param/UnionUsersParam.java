/*
 * Carries a lid plus a limit and offset pair for one paged request. Instances come from the full
 * constructor, or as all zeros from the no-argument constructor and are then set field by field.
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class UnionUsersParam {

    @SerializedName("lid")
    public long lid;
    @SerializedName("limit")
    public int limit;
    @SerializedName("offset")
    public int offset;

    /**
     * Nothing checks limit or offset, so a zero limit from the default path is sent as 0.
     */
    public UnionUsersParam(long lid, int limit, int offset) {
        this.lid = lid;
        this.limit = limit;
        this.offset = offset;
    }

    /**
     * Kotlin default-arguments constructor: each set bit in mask replaces the matching argument with 0.
     */
    public UnionUsersParam(long lid, int limit, int offset, int mask, DefaultConstructorMarker marker) {
        // Bits 1, 2 and 4 zero lid, limit and offset in that order; mask 7 zeroes all three.
        this((mask & 1) != 0 ? 0L : lid, (mask & 2) != 0 ? 0 : limit, (mask & 4) != 0 ? 0 : offset);
    }

    public UnionUsersParam() {
        this(0L, 0, 0, 7, null);
    }

    public final long getLid() {
        return lid;
    }

    public final void setLid(long lid) {
        this.lid = lid;
    }

    public final int getLimit() {
        return limit;
    }

    public final void setLimit(int limit) {
        this.limit = limit;
    }

    public final int getOffset() {
        return offset;
    }

    public final void setOffset(int offset) {
        this.offset = offset;
    }
}
