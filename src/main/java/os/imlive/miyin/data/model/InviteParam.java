/*
 * Carries a task level and a tid for an invite request, with JSON keys equal to the field names.
 * The no-argument constructor goes through the masked constructor so that both fields come out as
 * zero.
 */
package os.imlive.miyin.data.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class InviteParam {

    @SerializedName("taskLevel")
    public int taskLevel;

    @SerializedName("tid")
    public long tid;

    public InviteParam(int taskLevel, long tid) {
        this.taskLevel = taskLevel;
        this.tid = tid;
    }

    public final int getTaskLevel() {
        return this.taskLevel;
    }

    public final long getTid() {
        return this.tid;
    }

    public final void setTaskLevel(int taskLevel) {
        this.taskLevel = taskLevel;
    }

    public final void setTid(long tid) {
        this.tid = tid;
    }

    public InviteParam() {
        // Mask 3 has bits 1 and 2 set, so 3 & 1 and 3 & 2 are both non-zero and the arguments are
        // replaced by 0 and 0L.
        this(0, 0L, 3, null);
    }

    // Default-argument constructor: mask bits select defaults for taskLevel and tid
    public InviteParam(int taskLevel, long tid, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? 0 : taskLevel, (mask & 2) != 0 ? 0L : tid);
    }
}
