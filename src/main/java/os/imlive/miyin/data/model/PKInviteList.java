/*
 * Holds one user's PK record for a listing: losses, ties, total times, wins and win streaks, a
 * state description, and the UserBase. It uses the same JSON keys as PKInviteUser but stores every
 * count as a String and adds stateDesc.
 */
package os.imlive.miyin.data.model;

import com.google.gson.annotations.SerializedName;

public class PKInviteList {

    /**
     * The counts are Strings, so arithmetic or comparison needs parsing first, and a missing key
     * leaves null rather than 0.
     */
    @SerializedName("lose")
    public String lose;
    /**
     * stateDesc is text with no counterpart in PKInviteUser.
     */
    @SerializedName("stateDesc")
    public String stateDesc;
    @SerializedName("tie")
    public String tie;
    @SerializedName("times")
    public String times;
    @SerializedName("user")
    public UserBase user;
    @SerializedName("winStreaks")
    public String winStreaks;
    @SerializedName("wins")
    public String wins;

    public String getLose() {
        return lose;
    }

    public String getStateDesc() {
        return stateDesc;
    }

    public String getTie() {
        return tie;
    }

    public String getTimes() {
        return times;
    }

    public UserBase getUser() {
        return user;
    }

    public String getWinStreaks() {
        return winStreaks;
    }

    public String getWins() {
        return wins;
    }

    public void setLose(String lose) {
        this.lose = lose;
    }

    public void setStateDesc(String stateDesc) {
        this.stateDesc = stateDesc;
    }

    public void setTie(String tie) {
        this.tie = tie;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public void setUser(UserBase user) {
        this.user = user;
    }

    public void setWinStreaks(String winStreaks) {
        this.winStreaks = winStreaks;
    }

    public void setWins(String wins) {
        this.wins = wins;
    }

    @Override
    public String toString() {
        // Each String field is quoted, so unset ones print as 'null', and user prints through
        // UserBase's toString.
        return "PKInviteList{" +
                "lose='" + lose + '\'' +
                ", stateDesc='" + stateDesc + '\'' +
                ", tie='" + tie + '\'' +
                ", times='" + times + '\'' +
                ", user=" + user +
                ", winStreaks='" + winStreaks + '\'' +
                ", wins='" + wins + '\'' +
                '}';
    }
}
