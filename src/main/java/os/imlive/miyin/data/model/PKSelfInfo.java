/*
 * Holds one user's PK record as parsed from JSON: win, loss and tie counts, total PK times, the
 * current win streak with its display text, a state description, whether the viewer follows the
 * user, and the user's base profile. Gson fills the public fields through their @SerializedName
 * keys, and the getters and setters only read and write those same fields with no checks.
 */
package os.imlive.miyin.data.model;

import com.google.gson.annotations.SerializedName;

//用户自己的详细信息统计pk信息
public class PKSelfInfo {

    @SerializedName("follow")
    public boolean follow;
    /**
     * The int counters are independent: nothing here makes wins, lose and tie add up to times, and
     * a missing key leaves a counter at 0.
     */
    @SerializedName("lose")
    public int lose;
    @SerializedName("stateDesc")
    public String stateDesc;
    @SerializedName("streakAppText")
    public String streakAppText;
    @SerializedName("tie")
    public int tie;
    @SerializedName("times")
    public int times;
    /**
     * Null when the response has no "user" object.
     */
    @SerializedName("user")
    public UserBase user;
    @SerializedName("winStreaks")
    public int winStreaks;
    @SerializedName("wins")
    public int wins;

    public boolean isFollow() {
        return follow;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    public int getLose() {
        return lose;
    }

    public void setLose(int lose) {
        this.lose = lose;
    }

    public String getStateDesc() {
        return stateDesc;
    }

    public void setStateDesc(String stateDesc) {
        this.stateDesc = stateDesc;
    }

    public String getStreakAppText() {
        return streakAppText;
    }

    public void setStreakAppText(String streakAppText) {
        this.streakAppText = streakAppText;
    }

    public int getTie() {
        return tie;
    }

    public void setTie(int tie) {
        this.tie = tie;
    }

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public UserBase getUser() {
        return user;
    }

    public void setUser(UserBase user) {
        this.user = user;
    }

    public int getWinStreaks() {
        return winStreaks;
    }

    public void setWinStreaks(int winStreaks) {
        this.winStreaks = winStreaks;
    }

    public int getWins() {
        return wins;
    }

    public void setWins(int wins) {
        this.wins = wins;
    }

}
