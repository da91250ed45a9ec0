/*
 * Holds the state of one PK session as plain public fields with matching accessors: ids, a state
 * string, timing values, three channel-token slots, both sides' info, and kill-moment display
 * data. A field read directly and its getter give the same value. Setters only assign, so nothing
 * is checked or derived. With no @SerializedName annotations, a Gson mapping would use the field
 * names as the JSON keys.
 */
package os.imlive.miyin.data.model;

public class PKAgoraInfo {

    public int countdownSeconds;
    /**
     * match is a PKMatch while self is a PKSelfInfo, so the two sides have different types here;
     * PKAnchorsInfo uses PKMatch for both.
     */
    public PKMatch match;
    public long pkId;
    public PKSelfInfo self;
    /**
     * state is free text and stays null until set; nothing in this class limits it to known
     * values.
     */
    public String state;
    /**
     * The src, dest and plain token slots are kept side by side; each is null until set, and none
     * is filled from another.
     */
    public AgoraChannelToken srcAgoraChannelToken;
    public AgoraChannelToken destAgoraChannelToken;
    public long acceptTime;
    public AgoraChannelToken agoraChannelToken;
    public long inviteTime;
    public long rushTime;
    public int summarySeconds;
    /**
     * winTime is an int here but a long in PKAnchorsInfo and PKInvite, so copying from those
     * classes needs an explicit cast, and that cast drops the high bits of any value beyond int
     * range.
     */
    public int winTime;
    /**
     * Defaults to 0 until set; no constants in this class name its values.
     */
    public int killMomentStatus; //击杀时刻状态
    public long remainSecondToSuccessKill;// 使命达成剩余时间
    public long triggerKillMomentValue; //击杀时刻触发点亮的礼物值

    /**
     * The three kill-moment strings start null, and their setters store whatever is passed, empty
     * strings included.
     */
    public String killMomentAnimation;
    public String killMomentIcon;
    public String killMomentSeatIcon;


    /**
     * Each getter returns its field as stored; object fields come back as the same reference, so
     * changes made through them show up in this instance.
     */
    public long getAcceptTime() {
        return acceptTime;
    }

    public AgoraChannelToken getAgoraChannelToken() {
        return agoraChannelToken;
    }

    public int getCountdownSeconds() {
        return countdownSeconds;
    }

    public AgoraChannelToken getDestAgoraChannelToken() {
        return destAgoraChannelToken;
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

    public PKSelfInfo getSelf() {
        return self;
    }

    public AgoraChannelToken getSrcAgoraChannelToken() {
        return srcAgoraChannelToken;
    }

    public String getState() {
        return state;
    }

    public int getSummarySeconds() {
        return summarySeconds;
    }

    public int getWinTime() {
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

    /**
     * Setters assign without checks, so zero or negative times are kept as given.
     */
    public void setAcceptTime(long acceptTime) {
        this.acceptTime = acceptTime;
    }

    public void setAgoraChannelToken(AgoraChannelToken agoraChannelToken) {
        this.agoraChannelToken = agoraChannelToken;
    }

    public void setCountdownSeconds(int countdownSeconds) {
        this.countdownSeconds = countdownSeconds;
    }

    public void setDestAgoraChannelToken(AgoraChannelToken destAgoraChannelToken) {
        this.destAgoraChannelToken = destAgoraChannelToken;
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

    public void setSelf(PKSelfInfo self) {
        this.self = self;
    }

    public void setSrcAgoraChannelToken(AgoraChannelToken srcAgoraChannelToken) {
        this.srcAgoraChannelToken = srcAgoraChannelToken;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setSummarySeconds(int summarySeconds) {
        this.summarySeconds = summarySeconds;
    }

    public void setWinTime(int winTime) {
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

    @Override
    public String toString() {
        // Builds one line that holds every field and wraps String values in single quotes, so an
        // unset state prints as 'null'. match prints through the inherited Object.toString (class
        // name and hash code), because PKMatch overrides nothing; self and the tokens print
        // whatever their own toString gives.
        return "PKAgoraInfo{" +
                "countdownSeconds=" + countdownSeconds +
                ", match=" + match +
                ", pkId=" + pkId +
                ", self=" + self +
                ", state='" + state + '\'' +
                ", srcAgoraChannelToken=" + srcAgoraChannelToken +
                ", destAgoraChannelToken=" + destAgoraChannelToken +
                ", acceptTime=" + acceptTime +
                ", agoraChannelToken=" + agoraChannelToken +
                ", inviteTime=" + inviteTime +
                ", rushTime=" + rushTime +
                ", summarySeconds=" + summarySeconds +
                ", winTime=" + winTime +
                ", killMomentStatus=" + killMomentStatus +
                ", remainSecondToSuccessKill=" + remainSecondToSuccessKill +
                ", triggerKillMomentValue=" + triggerKillMomentValue +
                ", killMomentAnimation='" + killMomentAnimation + '\'' +
                ", killMomentIcon='" + killMomentIcon + '\'' +
                ", killMomentSeatIcon='" + killMomentSeatIcon + '\'' +
                '}';
    }
}
