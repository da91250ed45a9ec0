/*
 * Holds the outcome of a PK round: result texts, an int result type, the winner's two ids, a
 * give-up flag and the MVP user. It also carries kill-moment icons with a trigger flag, and the
 * win streak count with its icons. No field carries @SerializedName, so under Gson each JSON key
 * must equal the Java field name, and renaming a field changes what is read. toString prints every
 * field for logging.
 */
package os.imlive.miyin.data.im.payload.live;

import os.imlive.miyin.data.model.UserBase;

public class LivePKMVP {

    /**
     * 每次PK结束 MVP文案
     */
    public String mvpText;
    /**
     * PK赢了/平局/落败  文案
     */
    public String text;
    /**
     * 胜负类型
     */
    public int tie;
    /**
     * The two winner identifiers sit side by side as longs. Both stay 0 when absent, which callers
     * cannot tell apart from a real id of 0.
     */
    public long winShortId;
    public long winUid;
    /**
     * The field name itself is the key, so the payload must send "isGiveUp". The accessor pair is
     * isGiveUp and setGiveUp.
     */
    public boolean isGiveUp;
    /**
     * A full UserBase rather than the LiveUser used by the other payloads in this package.
     */
    public UserBase mvpUser;

    public String killMomentIcon;
    public String killMomentSeatIcon;
    /**
     * Defaults to false when absent, independently of whether the kill-moment icons above are
     * present.
     */
    public boolean triggerKillMoment;

    /**
     * An int count that is paired with separate win and lose icon URLs.
     */
    public int winStreak;
    public String winStreakIcon;
    public String loseStreakIcon;


    public String getKillMomentIcon() {
        return killMomentIcon;
    }

    public String getKillMomentSeatIcon() {
        return killMomentSeatIcon;
    }

    public String getLoseStreakIcon() {
        return loseStreakIcon;
    }

    public String getMvpText() {
        return mvpText;
    }

    public UserBase getMvpUser() {
        return mvpUser;
    }

    public String getText() {
        return text;
    }

    public int getTie() {
        return tie;
    }

    public long getWinShortId() {
        return winShortId;
    }

    public int getWinStreak() {
        return winStreak;
    }

    public String getWinStreakIcon() {
        return winStreakIcon;
    }

    public long getWinUid() {
        return winUid;
    }

    public boolean isGiveUp() {
        return isGiveUp;
    }

    public boolean isTriggerKillMoment() {
        return triggerKillMoment;
    }

    public void setGiveUp(boolean giveUp) {
        isGiveUp = giveUp;
    }

    public void setKillMomentIcon(String killMomentIcon) {
        this.killMomentIcon = killMomentIcon;
    }

    public void setKillMomentSeatIcon(String killMomentSeatIcon) {
        this.killMomentSeatIcon = killMomentSeatIcon;
    }

    public void setLoseStreakIcon(String loseStreakIcon) {
        this.loseStreakIcon = loseStreakIcon;
    }

    public void setMvpText(String mvpText) {
        this.mvpText = mvpText;
    }

    public void setMvpUser(UserBase mvpUser) {
        this.mvpUser = mvpUser;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTie(int tie) {
        this.tie = tie;
    }

    public void setTriggerKillMoment(boolean triggerKillMoment) {
        this.triggerKillMoment = triggerKillMoment;
    }

    public void setWinShortId(long winShortId) {
        this.winShortId = winShortId;
    }

    public void setWinStreak(int winStreak) {
        this.winStreak = winStreak;
    }

    public void setWinStreakIcon(String winStreakIcon) {
        this.winStreakIcon = winStreakIcon;
    }

    public void setWinUid(long winUid) {
        this.winUid = winUid;
    }

    /**
     * The MVP user prints through UserBase's toString, for example LivePKMVP{mvpText='null',
     * text='Win', tie=1, winShortId=0, ...}.
     */
    @Override
    public String toString() {
        return "LivePKMVP{" +
                "mvpText='" + mvpText + '\'' +
                ", text='" + text + '\'' +
                ", tie=" + tie +
                ", winShortId=" + winShortId +
                ", winUid=" + winUid +
                ", isGiveUp=" + isGiveUp +
                ", mvpUser=" + mvpUser +
                ", killMomentIcon='" + killMomentIcon + '\'' +
                ", killMomentSeatIcon='" + killMomentSeatIcon + '\'' +
                ", triggerKillMoment=" + triggerKillMoment +
                ", winStreak=" + winStreak +
                ", winStreakIcon='" + winStreakIcon + '\'' +
                ", loseStreakIcon='" + loseStreakIcon + '\'' +
                '}';
    }
}
