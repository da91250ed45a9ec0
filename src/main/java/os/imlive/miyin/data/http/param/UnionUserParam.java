/*
 * Carries lid and tid as a two-field JSON body. The no-argument constructor leaves both at zero,
 * and the setters fill them afterwards.
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class UnionUserParam {

    @SerializedName("lid")
    public long lid;
    @SerializedName("tid")
    public long tid;

    public UnionUserParam(long lid, long tid) {
        this.lid = lid;
        this.tid = tid;
    }

    /**
     * Kotlin default-arguments constructor: each set bit in mask replaces the matching argument with 0.
     */
    public UnionUserParam(long lid, long tid, int mask, DefaultConstructorMarker marker) {
        // Bit 1 zeroes lid and bit 2 zeroes tid; mask 3, used by the constructor below, zeroes
        // both.
        this((mask & 1) != 0 ? 0L : lid, (mask & 2) != 0 ? 0L : tid);
    }

    public UnionUserParam() {
        this(0L, 0L, 3, null);
    }

    public final long getLid() {
        return lid;
    }

    public final void setLid(long lid) {
        this.lid = lid;
    }

    public final long getTid() {
        return tid;
    }

    public final void setTid(long tid) {
        this.tid = tid;
    }
}
