/*
 * Wraps a single long tid that Gson reads from the JSON key tid.
 */
package os.imlive.miyin.data.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CooperationTid {
    @SerializedName("tid")
    public long tid;

    public CooperationTid(long tid) {
        this.tid = tid;
    }

    public final long getTid() {
        return this.tid;
    }

    public final void setTid(long tid) {
        this.tid = tid;
    }

    // Bit 1 of mask selects the default tid.
    public CooperationTid(long tid, int mask, DefaultConstructorMarker marker) {
        // Mask bit 1 replaces tid with 0; marker is never read.
        this((mask & 1) != 0 ? 0 : tid);
    }

    public CooperationTid() {
        // Passing mask 1 makes this yield tid 0, and it also gives Gson a no-arg constructor to
        // use.
        this(0, 1, (DefaultConstructorMarker) null);
    }
}
