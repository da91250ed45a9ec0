/*
 * Describes a PK invitation with explicit Gson keys. It holds the id, the invite and accept times,
 * a state string, both sides, timing values, and the same three channel-token slots as
 * PKAgoraInfo. It has none of the kill-moment fields, and winTime is a long, as in PKAnchorsInfo.
 * Accessors only read or assign, and with no toString, printing it gives the default Object form.
 */
package os.imlive.miyin.data.model;

import com.google.gson.annotations.SerializedName;

public class PKInvite {
    /**
     * Each key equals its Java field name; the annotations keep the JSON keys fixed even if a
     * field is renamed.
     */
    @SerializedName(value = "pkId")
    public long pkId;
    @SerializedName(value = "inviteTime")
    public long inviteTime;
    @SerializedName(value = "acceptTime")
    public long acceptTime;
    /**
     * state stays null until set, and nothing here restricts its values.
     */
    @SerializedName(value = "state")
    public String state;
    /**
     * self is a PKSelfInfo and match is a PKMatch, the same types that PKAgoraInfo uses.
     */
    @SerializedName(value = "self")
    public PKSelfInfo self;
    @SerializedName(value = "match")
    public PKMatch match;
    @SerializedName(value = "winTime")
    public long winTime;
    @SerializedName(value = "summarySeconds")
    public int summarySeconds;
    @SerializedName(value = "countdownSeconds")
    public int countdownSeconds;
    @SerializedName(value = "rushTime")
    public long rushTime;
    /**
     * The three tokens are separate slots, each null until set; none is derived from another.
     */
    @SerializedName(value = "agoraChannelToken")
    public AgoraChannelToken agoraChannelToken;
    @SerializedName(value = "destAgoraChannelToken")
    public AgoraChannelToken destAgoraChannelToken;
    @SerializedName(value = "srcAgoraChannelToken")
    public AgoraChannelToken srcAgoraChannelToken;

    /**
     * Getters return fields as stored, and object fields by reference.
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

    public long getWinTime() {
        return winTime;
    }

    /**
     * Setters store values unchecked, including zero and negative ones.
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

    public void setWinTime(long winTime) {
        this.winTime = winTime;
    }


}
