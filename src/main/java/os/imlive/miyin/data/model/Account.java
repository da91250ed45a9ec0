/*
 * Holds account balances that Gson fills from the JSON keys bean, score, jewel, coin, inviteScore
 * and guildScore, each mapped by @SerializedName to its field. All of them are long values except
 * guildScore, which is a float.
 */
package os.imlive.miyin.data.model;

import com.google.gson.annotations.SerializedName;

public class Account {

    @SerializedName("bean")
    public long mBean;
    @SerializedName("score")
    public long mScore;
    @SerializedName("jewel")
    public long mJewel;
    @SerializedName("coin")
    public long coin;
    @SerializedName("inviteScore")
    public long inviteScore;

    @SerializedName("guildScore")
    public float guildScore;

    public long getBean() {
        return mBean;
    }

    public long getCoin() {
        return coin;
    }

    public float getGuildScore() {
        return guildScore;
    }

    /**
     * inviteScore has no setter here, so it is changed only through the public field or by
     * deserialization.
     */
    public long getInviteScore() {
        return inviteScore;
    }

    public long getJewel() {
        return mJewel;
    }

    public long getScore() {
        return mScore;
    }

    public void setBean(long bean) {
        mBean = bean;
    }

    public void setCoin(long coin) {
        this.coin = coin;
    }

    public void setGuildScore(float guildScore) {
        this.guildScore = guildScore;
    }

    public void setJewel(long jewel) {
        mJewel = jewel;
    }

    public void setScore(long score) {
        mScore = score;
    }
}
