/*
 * Carries a PK scoreboard snapshot decoded from JSON: a running point total and an increment for
 * each side, plus a kill-moment status code, a seconds countdown and a trigger value. Every number
 * except the status is a long, and each one defaults to 0 when its key is missing. The accessors
 * are plain, and toString lists all seven fields in declaration order for logging.
 */
package os.imlive.miyin.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

public class LivePKBoard {

    /**
     * The self and target fields come in matching pairs, so code that reads one side reads the
     * counterpart field for the other side.
     */
    @SerializedName("selfIncrPoint")
    public long selfIncrPoint;
    @SerializedName("targetIncrPoint")
    public long targetIncrPoint;
    @SerializedName("selfPoint")
    public long selfPoint;
    @SerializedName("targetPoint")
    public long targetPoint;
    /**
     * An int code whose values come from the sender; this class gives them no meaning and leaves 0
     * when the key is absent.
     */
    @SerializedName("killMomentStatus")
    public int killMomentStatus;
    /**
     * Held as a long and left at 0 if absent, so a countdown display cannot tell a missing value
     * from zero.
     */
    @SerializedName("remainSecondToSuccessKill")
    public long remainSecondToSuccessKill;
    @SerializedName("triggerKillMomentValue")
    public long triggerKillMomentValue;

    public int getKillMomentStatus() {
        return killMomentStatus;
    }

    public long getRemainSecondToSuccessKill() {
        return remainSecondToSuccessKill;
    }

    public long getSelfIncrPoint() {
        return selfIncrPoint;
    }

    public long getSelfPoint() {
        return selfPoint;
    }

    public long getTargetIncrPoint() {
        return targetIncrPoint;
    }

    public long getTargetPoint() {
        return targetPoint;
    }

    public long getTriggerKillMomentValue() {
        return triggerKillMomentValue;
    }

    public void setKillMomentStatus(int killMomentStatus) {
        this.killMomentStatus = killMomentStatus;
    }

    public void setRemainSecondToSuccessKill(long remainSecondToSuccessKill) {
        this.remainSecondToSuccessKill = remainSecondToSuccessKill;
    }

    public void setSelfIncrPoint(long selfIncrPoint) {
        this.selfIncrPoint = selfIncrPoint;
    }

    public void setSelfPoint(long selfPoint) {
        this.selfPoint = selfPoint;
    }

    public void setTargetIncrPoint(long targetIncrPoint) {
        this.targetIncrPoint = targetIncrPoint;
    }

    public void setTargetPoint(long targetPoint) {
        this.targetPoint = targetPoint;
    }

    public void setTriggerKillMomentValue(long triggerKillMomentValue) {
        this.triggerKillMomentValue = triggerKillMomentValue;
    }

    /**
     * Every field is numeric, so nothing is quoted, for example LivePKBoard{selfIncrPoint=5,
     * targetIncrPoint=0, selfPoint=120, ...}.
     */
    @Override
    public String toString() {
        return "LivePKBoard{" +
                "selfIncrPoint=" + selfIncrPoint +
                ", targetIncrPoint=" + targetIncrPoint +
                ", selfPoint=" + selfPoint +
                ", targetPoint=" + targetPoint +
                ", killMomentStatus=" + killMomentStatus +
                ", remainSecondToSuccessKill=" + remainSecondToSuccessKill +
                ", triggerKillMomentValue=" + triggerKillMomentValue +
                '}';
    }
}
