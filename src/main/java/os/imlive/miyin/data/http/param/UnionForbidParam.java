/*
 * Carries lid, tid and an on/off flag, serialized under "lid", "tid" and "onOff", with a getter
 * and a setter for each.
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class UnionForbidParam {
    @SerializedName("lid")
    public long lid;
    @SerializedName("tid")
    public long tid;
    @SerializedName("onOff")
    public boolean onOff;

    public UnionForbidParam(long lid, long tid, boolean onOff) {
        this.lid=lid;
        this.tid=tid;
        this.onOff=onOff;
    }

    public final long getLid() {
        return this.lid;
    }

    public final boolean getOnOff() {
        return this.onOff;
    }

    public final long getTid() {
        return this.tid;
    }

    public final void setLid(long lid) {
        this.lid = lid;
    }

    public final void setOnOff(boolean onOff) {
        this.onOff = onOff;
    }

    public final void setTid(long tid) {
        this.tid = tid;
    }
    // Default-argument constructor: each set bit in mask selects the default value
    public UnionForbidParam(long lid, long tid, boolean onOff, int mask, DefaultConstructorMarker marker) {
        // Only bits 1 and 2 are read, and they zero lid and tid; onOff has no default and always
        // passes through. Example: mask 3 with (4, 6, false) gives lid 0, tid 0 and onOff false.
        this((mask & 1) != 0 ? 0L : lid, (mask & 2) != 0 ? 0L : tid, onOff);
    }
}
