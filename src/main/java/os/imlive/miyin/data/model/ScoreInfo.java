/*
 * Holds three score values from JSON. guildScore is a float while the other two are longs.
 */
package os.imlive.miyin.data.model;

import com.google.gson.annotations.SerializedName;

public class ScoreInfo {
    /**
     * The JSON key is liveScore but the accessors are getScore and setScore. inviteScore has a
     * getter only.
     */
    @SerializedName("liveScore")
    public long mScore;

    @SerializedName("guildScore")
    public float guildScore;

    @SerializedName("inviteScore")
    public long inviteScore;

    public float getGuildScore() {
        return guildScore;
    }

    public void setGuildScore(float guildScore) {
        this.guildScore = guildScore;
    }

    public long getScore() {
        return mScore;
    }

    public void setScore(long mScore) {
        this.mScore = mScore;
    }

    public long getInviteScore() {
        return inviteScore;
    }
}
