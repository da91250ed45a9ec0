/*
 * Holds an inviting user's PK record as int counts with the UserBase, under explicit Gson keys.
 * The counts default to 0 when absent, so a missing key and a real zero look the same. With no
 * toString, printing it gives class name and hash code.
 */
package os.imlive.miyin.data.model;

import com.google.gson.annotations.SerializedName;

public class PKInviteUser {
    @SerializedName(value = "lose")
    public int lose;
    @SerializedName(value = "tie")
    public int tie;
    @SerializedName(value = "times")
    public int times;
    @SerializedName(value = "user")
    public UserBase user;
    @SerializedName(value = "winStreaks")
    public int winStreaks;
    /**
     * Nothing here checks that wins, lose and tie add up to times, or that winStreaks stays within
     * wins.
     */
    @SerializedName(value = "wins")
    public int wins;

    public int getLose() {
        return lose;
    }

    public int getTie() {
        return tie;
    }

    public int getTimes() {
        return times;
    }

    public UserBase getUser() {
        return user;
    }

    public int getWinStreaks() {
        return winStreaks;
    }

    public int getWins() {
        return wins;
    }

    public void setLose(int lose) {
        this.lose = lose;
    }

    public void setTie(int tie) {
        this.tie = tie;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public void setUser(UserBase user) {
        this.user = user;
    }

    public void setWinStreaks(int winStreaks) {
        this.winStreaks = winStreaks;
    }

    public void setWins(int wins) {
        this.wins = wins;
    }
}
