/*
 * Carries the same PK timing, state and kill-moment fields as PKAgoraInfo but has no channel
 * tokens. It uses PKMatch for both sides, stores winTime as a long, and adds a rush reminder time
 * and rush tips text. The fields are public and each accessor only reads or assigns one field, so
 * there are no checks or derived values.
 */
package os.imlive.miyin.data.model;

public class PKAnchorsInfo {

    public long acceptTime;
    public long inviteTime;
    public long pkId;
    public long rushTime;
    public String state;
    public long winTime;
    public PKMatch match;
    /**
     * self is a PKMatch, the same type as match, so both sides expose user, record and streak data
     * through the same getters.
     */
    public PKMatch self;
    public int countdownSeconds;
    public int summarySeconds;
    public int killMomentStatus;//击杀时刻状态
    public long remainSecondToSuccessKill;// 使命达成剩余时间
    public long triggerKillMomentValue; //击杀时刻触发点亮的礼物值

    public String killMomentAnimation;
    public String killMomentIcon;
    public String killMomentSeatIcon;
    /**
     * Defaults to 0 until set; toString prints it inside single quotes, as it does for the String
     * fields.
     */
    public long rushRemindTime;//冲刺提醒时间
    //冲刺阶段提示
    public String rushTips = "";

    /**
     * Getters return fields as stored, and object fields by reference.
     */
    public long getAcceptTime() {
        return acceptTime;
    }

    public int getCountdownSeconds() {
        return countdownSeconds;
    }

    public long getInviteTime() {
        return inviteTime;
    }

    public PKMatch getMatch() {
        return match;
    }

    public long getPkId() {
        return pkId;
    }

    public long getRushTime() {
        return rushTime;
    }

    public PKMatch getSelf() {
        return self;
    }

    public String getState() {
        return state;
    }

    public int getSummarySeconds() {
        return summarySeconds;
    }

    public long getWinTime() {
        return winTime;
    }

    public int getKillMomentStatus() {
        return killMomentStatus;
    }

    public long getRemainSecondToSuccessKill() {
        return remainSecondToSuccessKill;
    }

    public long getTriggerKillMomentValue() {
        return triggerKillMomentValue;
    }

    public String getKillMomentAnimation() {
        return killMomentAnimation;
    }

    public String getKillMomentIcon() {
        return killMomentIcon;
    }

    public String getKillMomentSeatIcon() {
        return killMomentSeatIcon;
    }

    public long getRushRemindTime() {
        return rushRemindTime;
    }

    public String getRushTips() {
        return rushTips;
    }

    public void setAcceptTime(long acceptTime) {
        this.acceptTime = acceptTime;
    }

    public void setCountdownSeconds(int countdownSeconds) {
        this.countdownSeconds = countdownSeconds;
    }

    public void setInviteTime(long inviteTime) {
        this.inviteTime = inviteTime;
    }

    public void setMatch(PKMatch match) {
        this.match = match;
    }

    public void setPkId(long pkId) {
        this.pkId = pkId;
    }

    public void setRushTime(long rushTime) {
        this.rushTime = rushTime;
    }

    /**
     * The parameter is named pkMatch but is stored into self; match is left untouched.
     */
    public void setSelf(PKMatch pkMatch) {
        this.self = pkMatch;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setSummarySeconds(int summarySeconds) {
        this.summarySeconds = summarySeconds;
    }

    /**
     * Takes a long, unlike PKAgoraInfo.setWinTime, which takes an int.
     */
    public void setWinTime(long winTime) {
        this.winTime = winTime;
    }


    public void setKillMomentStatus(int killMomentStatus) {
        this.killMomentStatus = killMomentStatus;
    }

    public void setRemainSecondToSuccessKill(long remainSecondToSuccessKill) {
        this.remainSecondToSuccessKill = remainSecondToSuccessKill;
    }

    public void setTriggerKillMomentValue(long triggerKillMomentValue) {
        this.triggerKillMomentValue = triggerKillMomentValue;
    }

    public void setKillMomentAnimation(String killMomentAnimation) {
        this.killMomentAnimation = killMomentAnimation;
    }

    public void setKillMomentIcon(String killMomentIcon) {
        this.killMomentIcon = killMomentIcon;
    }

    public void setKillMomentSeatIcon(String killMomentSeatIcon) {
        this.killMomentSeatIcon = killMomentSeatIcon;
    }

    public void setRushRemindTime(long rushRemindTime) {
        this.rushRemindTime = rushRemindTime;
    }

    public void setRushTips(String rushTips) {
        this.rushTips = rushTips;
    }

    @Override
    public String toString() {
        // Both match and self print through PKMatch's inherited Object.toString (class name and
        // hash code), and rushTips prints as '' while it keeps its default.
        return "PKAnchorsInfo{" +
                "acceptTime=" + acceptTime +
                ", inviteTime=" + inviteTime +
                ", pkId=" + pkId +
                ", rushTime=" + rushTime +
                ", state='" + state + '\'' +
                ", winTime=" + winTime +
                ", match=" + match +
                ", self=" + self +
                ", countdownSeconds=" + countdownSeconds +
                ", summarySeconds=" + summarySeconds +
                ", killMomentStatus=" + killMomentStatus +
                ", remainSecondToSuccessKill=" + remainSecondToSuccessKill +
                ", triggerKillMomentValue=" + triggerKillMomentValue +
                ", killMomentAnimation='" + killMomentAnimation + '\'' +
                ", killMomentIcon='" + killMomentIcon + '\'' +
                ", killMomentSeatIcon='" + killMomentSeatIcon + '\'' +
                ", rushRemindTime='" + rushRemindTime + '\'' +
                ", rushTips='" + rushTips + '\'' +
                '}';
    }
}
