/*
 * Holds one cooperation task: whether it is lit up, plus its duration, level, name, score and
 * tips, all mapped from JSON by Gson. The main constructor and the two string setters reject null
 * strings through Kotlin's Intrinsics.checkNotNullParameter. A second constructor takes a bit mask
 * that replaces chosen arguments with defaults, and the no-arg constructor uses it to build an
 * all-default item.
 */
package os.imlive.miyin.data.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AnchorCooperationItem {

    @SerializedName("lightUp")
    public boolean lightUp;
    @SerializedName("taskDuration")
    public long taskDuration;
    @SerializedName("taskLevel")
    public int taskLevel;
    @SerializedName("taskName")
    public String taskName;
    @SerializedName("taskScore")
    public long taskScore;
    @SerializedName("taskTips")
    public String taskTips;

    /**
     * Throws if taskName or taskTips is null; the other four arguments are primitives and need no
     * check.
     */
    public AnchorCooperationItem(boolean lightUp, long taskDuration, int taskLevel, String taskName, long taskScore,
                                 String taskTips) {
        Intrinsics.checkNotNullParameter(taskName, "taskName");
        Intrinsics.checkNotNullParameter(taskTips, "taskTips");
        this.lightUp = lightUp;
        this.taskDuration = taskDuration;
        this.taskLevel = taskLevel;
        this.taskName = taskName;
        this.taskScore = taskScore;
        this.taskTips = taskTips;
    }

    public final boolean getLightUp() {
        return lightUp;
    }

    public final long getTaskDuration() {
        return taskDuration;
    }

    public final int getTaskLevel() {
        return taskLevel;
    }

    public final String getTaskName() {
        return taskName;
    }

    public final long getTaskScore() {
        return taskScore;
    }

    public final String getTaskTips() {
        return taskTips;
    }

    public final void setLightUp(boolean lightUp) {
        this.lightUp = lightUp;
    }

    public final void setTaskDuration(long taskDuration) {
        this.taskDuration = taskDuration;
    }

    public final void setTaskLevel(int taskLevel) {
        this.taskLevel = taskLevel;
    }

    /**
     * Refuses null here as well. Gson sets fields directly by reflection and does not pass through
     * this check.
     */
    public final void setTaskName(String taskName) {
        Intrinsics.checkNotNullParameter(taskName, "<set-?>");
        this.taskName = taskName;
    }

    public final void setTaskScore(long taskScore) {
        this.taskScore = taskScore;
    }

    public final void setTaskTips(String taskTips) {
        Intrinsics.checkNotNullParameter(taskTips, "<set-?>");
        this.taskTips = taskTips;
    }

    /**
     * Each set bit swaps its argument for a default: 1 gives lightUp false, 2 gives taskDuration
     * 0, 4 gives taskLevel 0, 8 gives taskName "", 16 gives taskScore 0 and 32 gives taskTips "".
     * For example, mask 40 (8+32) empties only the two strings and keeps the other arguments.
     */
    public AnchorCooperationItem(boolean lightUp, long taskDuration, int taskLevel, String taskName, long taskScore,
                                 String taskTips, int mask, DefaultConstructorMarker marker) {
        this((mask&1) != 0 ? false : lightUp,
                (mask&2) != 0 ? 0L : taskDuration,
                (mask&4) != 0 ? 0 : taskLevel,
                (mask&8) != 0 ? "" : taskName,
                (mask&16) != 0 ? 0L : taskScore,
                (mask&32) != 0 ? "" : taskTips);
    }

    /**
     * Mask 63 sets all six bits, so the two null strings are replaced by "" before the null checks
     * run. The result is false, 0, 0, "", 0, "".
     */
    public AnchorCooperationItem() {
        this(false, 0L, 0, null, 0L,
                null,
                63, null);
    }
}
