/*
 * Records one past PK result: both sides' users, give-up flags, the winner uid, the time as text,
 * and both scores. @SerializedName fixes the JSON keys that Gson uses. Accessors only read or
 * assign fields, and no toString is defined.
 */
package os.imlive.miyin.data.model;

import com.google.gson.annotations.SerializedName;

public class PKHistroy {
    @SerializedName("self")
    public UserBase self;
    @SerializedName("match")
    public UserBase match;
    /**
     * isGiveup, selfGiveup and matchGiveup are independent booleans, all false by default; nothing
     * here keeps them consistent with each other or with winUid.
     */
    @SerializedName("isGiveup")
    public boolean isGiveup;
    @SerializedName("selfGiveup")
    public boolean selfGiveup;
    @SerializedName("matchGiveup")
    public boolean matchGiveup;
    /**
     * winUid is 0 until set and is not checked against either side's user here.
     */
    @SerializedName("winUid")
    public long winUid;
    /**
     * pkTime is kept as a String, so any ordering or date math needs parsing by the caller.
     */
    @SerializedName("pkTime")
    public String pkTime;
    @SerializedName("selfScore")
    public long selfScore;
    @SerializedName("RelativeLayout.")
    public long matchScore;

    public UserBase getMatch() {
        return match;
    }

    public long getMatchScore() {
        return matchScore;
    }

    public String getPkTime() {
        return pkTime;
    }

    public UserBase getSelf() {
        return self;
    }

    public long getSelfScore() {
        return selfScore;
    }

    public long getWinUid() {
        return winUid;
    }

    /**
     * The getter shares the field's name, and the JSON key is "isGiveup". With the setter named
     * setGiveup, bean-style tools see a property called giveup.
     */
    public boolean isGiveup() {
        return isGiveup;
    }

    public boolean isMatchGiveup() {
        return matchGiveup;
    }

    public boolean isSelfGiveup() {
        return selfGiveup;
    }

    /**
     * The parameter is named giveup, so the assignment needs no this. prefix.
     */
    public void setGiveup(boolean giveup) {
        isGiveup = giveup;
    }

    public void setMatch(UserBase match) {
        this.match = match;
    }

    public void setMatchGiveup(boolean matchGiveup) {
        this.matchGiveup = matchGiveup;
    }

    public void setMatchScore(long matchScore) {
        this.matchScore = matchScore;
    }

    public void setPkTime(String pkTime) {
        this.pkTime = pkTime;
    }

    public void setSelf(UserBase self) {
        this.self = self;
    }

    public void setSelfGiveup(boolean selfGiveup) {
        this.selfGiveup = selfGiveup;
    }

    public void setSelfScore(long selfScore) {
        this.selfScore = selfScore;
    }

    public void setWinUid(long winUid) {
        this.winUid = winUid;
    }
}
