/*
 * Holds score, timing and task fields read by Gson from JSON: current and task scores, a period
 * and remaining time, a task level and name, a success flag, the periodZoom and giftShake flags,
 * and two CooperateMatch sides, match and ourside. Nothing here checks for null, so match, ourside
 * and taskName may be null whether they come from Gson, a constructor or a setter. The second
 * constructor takes a bit mask, replaces the selected arguments with defaults, and then delegates
 * to the first.
 */
package os.imlive.miyin.data.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CooperationAnchorInfo {
    @SerializedName("currentScore")
    public long currentScore;
    /**
     * match and ourside share the CooperateMatch type. Their setters accept null, even though
     * CooperateMatch itself requires a non-null user.
     */
    @SerializedName("match")
    public CooperateMatch match;
    @SerializedName("ourside")
    public CooperateMatch ourside;
    @SerializedName("period")
    public int period;
    @SerializedName("remainTime")
    public long remainTime;
    @SerializedName("success")
    public boolean success;
    @SerializedName("taskLevel")
    public int taskLevel;
    @SerializedName("taskName")
    public String taskName;
    @SerializedName("taskScore")
    public long taskScore;
    @SerializedName("periodZoom")
    public boolean periodZoom;
    @SerializedName("giftShake")
    public boolean giftShake;

    /**
     * Stores every argument as given, with no range or null checks.
     */
    public CooperationAnchorInfo(long currentScore, CooperateMatch match, CooperateMatch ourside, int period, long remainTime, boolean success, int taskLevel, String taskName, long taskScore, boolean periodZoom, boolean giftShake) {
        this.currentScore = currentScore;
        this.match = match;
        this.ourside = ourside;
        this.period = period;
        this.remainTime = remainTime;
        this.success = success;
        this.taskLevel = taskLevel;
        this.taskName = taskName;
        this.taskScore = taskScore;
        this.periodZoom = periodZoom;
        this.giftShake = giftShake;
    }

    public final long getCurrentScore() {
        return this.currentScore;
    }

    public final boolean getGiftShake() {
        return this.giftShake;
    }

    public final CooperateMatch getMatch() {
        return this.match;
    }

    public final CooperateMatch getOurside() {
        return this.ourside;
    }

    public final int getPeriod() {
        return this.period;
    }

    public final boolean getPeriodZoom() {
        return this.periodZoom;
    }

    public final long getRemainTime() {
        return this.remainTime;
    }

    public final boolean getSuccess() {
        return this.success;
    }

    public final int getTaskLevel() {
        return this.taskLevel;
    }

    public final String getTaskName() {
        return this.taskName;
    }

    public final long getTaskScore() {
        return this.taskScore;
    }

    /**
     * The setters store values unchanged, so a maintainer who adds a rule such as a range check
     * must put it here and in both constructors.
     */
    public final void setCurrentScore(long value) {
        this.currentScore = value;
    }

    public final void setGiftShake(boolean giftShake) {
        this.giftShake = giftShake;
    }

    public final void setMatch(CooperateMatch cooperateMatch) {
        this.match = cooperateMatch;
    }

    public final void setOurside(CooperateMatch cooperateMatch) {
        this.ourside = cooperateMatch;
    }

    public final void setPeriod(int value) {
        this.period = value;
    }

    public final void setPeriodZoom(boolean periodZoom) {
        this.periodZoom = periodZoom;
    }

    public final void setRemainTime(long value) {
        this.remainTime = value;
    }

    public final void setSuccess(boolean value) {
        this.success = value;
    }

    public final void setTaskLevel(int value) {
        this.taskLevel = value;
    }

    public final void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public final void setTaskScore(long value) {
        this.taskScore = value;
    }

    // Bits in mask select which arguments fall back to their defaults.
    public CooperationAnchorInfo(long currentScore, CooperateMatch match, CooperateMatch ourside, int period, long remainTime, boolean success, int taskLevel, String taskName, long taskScore, boolean periodZoom, boolean giftShake, int mask, DefaultConstructorMarker marker) {
        // Only bits 1, 8, 16, 128, 256, 512 and 1024 are tested, so match, ourside, success and
        // taskLevel always pass through. For example, mask 9 (1 + 8) turns currentScore and period
        // into 0 and keeps every other argument, while mask 128 turns taskName into the empty
        // string. marker is never read; it only gives this constructor a signature distinct from
        // the first.
        this((mask & 1) != 0 ? 0 : currentScore, match, ourside, (mask & 8) != 0 ? 0 : period, (mask & 16) != 0 ? 0 : remainTime, success, taskLevel, (mask & 128) != 0 ? "" : taskName, (mask & 256) != 0 ? 0 : taskScore, (mask & 512) != 0 ? false : periodZoom, (mask & 1024) != 0 ? false : giftShake);
    }
}
