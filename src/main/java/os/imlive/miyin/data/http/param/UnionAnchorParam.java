/*
 * Carries lid, tid and a userType, with getters, setters and JSON keys matching the field names. A
 * mask constructor replaces any flagged argument with 0. The no-argument constructor passes mask
 * 7, so all three values come out as 0.
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class UnionAnchorParam {
    @SerializedName("lid")
    public long lid;
    @SerializedName("tid")
    public long tid;
    @SerializedName("userType")
    public int userType;

    public UnionAnchorParam(long lid, long tid, int userType) {
        this.lid=lid;
        this.tid=tid;
        this.userType=userType;
    }

    public final long getLid() {
        return this.lid;
    }

    public final long getTid() {
        return this.tid;
    }

    public final int getUserType() {
        return this.userType;
    }

    public final void setLid(long lid) {
        this.lid = lid;
    }

    public final void setTid(long tid) {
        this.tid = tid;
    }

    public final void setUserType(int userType) {
        this.userType = userType;
    }
    // Default-argument constructor: each set bit in mask selects the default value
    public UnionAnchorParam(long lid, long tid, int userType, int mask, DefaultConstructorMarker marker) {
        // Bit 1 covers lid, bit 2 covers tid and bit 4 covers userType. Example: mask 6 with (3,
        // 4, 2) gives lid 3, tid 0 and userType 0.
        this((mask & 1) != 0 ? 0L : lid, (mask & 2) != 0 ? 0L : tid, (mask & 4) != 0 ? 0 : userType);
    }


    public UnionAnchorParam() {
        this(0L, 0L, 0, 7, (DefaultConstructorMarker)null);
    }
}
