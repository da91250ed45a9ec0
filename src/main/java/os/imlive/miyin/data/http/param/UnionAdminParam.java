/*
 * Carries lid and tid, both of which can default to 0 through a mask-driven constructor. The
 * no-argument constructor passes mask 3, which sets both bits, so it yields lid 0 and tid 0
 * whatever values it forwards.
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class UnionAdminParam {
    @SerializedName("lid")
    public long lid;
    @SerializedName("tid")
    public long tid;

    public UnionAdminParam(long lid, long tid) {
        this.lid=lid;
        this.tid=tid;
    }

    public final long getLid() {
        return this.lid;
    }

    public final long getTid() {
        return this.tid;
    }

    public final void setLid(long lid) {
        this.lid = lid;
    }

    public final void setTid(long tid) {
        this.tid = tid;
    }
    // Default-argument constructor: each set bit in mask selects the default value
    public UnionAdminParam(long lid, long tid, int mask, DefaultConstructorMarker marker) {
        // Bit 1 zeroes lid and bit 2 zeroes tid. Example: mask 2 with (5, 9) gives lid 5 and tid
        // 0.
        this((mask & 1) != 0 ? 0L : lid, (mask & 2) != 0 ? 0L : tid);
    }

    public UnionAdminParam() {
        this(0L, 0L, 3, (DefaultConstructorMarker)null);
    }
}
