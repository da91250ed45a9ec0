/*
 * Paging request body for a lid, written by Gson as lid, limit and offset, with Kotlin-style
 * default-argument constructors.
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AudiencesParam {

    @SerializedName("lid")
    public long lid;
    @SerializedName("limit")
    public int limit;
    @SerializedName("offset")
    public int offset;

    public AudiencesParam(long lid, int limit, int offset) {
        this.lid = lid;
        this.limit = limit;
        this.offset = offset;
    }

    public final long getLid() {
        return lid;
    }

    public final int getLimit() {
        return limit;
    }

    public final int getOffset() {
        return offset;
    }

    public final void setLid(long lid) {
        this.lid = lid;
    }

    public final void setLimit(int limit) {
        this.limit = limit;
    }

    public final void setOffset(int offset) {
        this.offset = offset;
    }

    // each bit of defaultMask selects the default value for one argument
    public AudiencesParam(long lid, int limit, int offset, int defaultMask, DefaultConstructorMarker marker) {
        // Bit 1 replaces lid with 0, bit 2 replaces limit with 100 and bit 4 replaces offset with
        // 0; for example, mask 2 with (5, 20, 40) gives (5, 100, 40).
        this((defaultMask & 1) != 0 ? 0L : lid,
                (defaultMask & 2) != 0 ? 100 : limit,
                (defaultMask & 4) != 0 ? 0 : offset);
    }

    public AudiencesParam() {
        // Mask 7 sets all three bits, so the no-argument form yields lid 0, limit 100, offset 0
        // rather than the zeros passed here.
        this(0L, 0, 0, 7, null);
    }
}
