/*
 * Describes one side of a PK: its UserBase, int counts for times, wins, losses, ties and win
 * streaks, a follow flag, and streak text and icon strings, each bound to a Gson key. It overrides
 * no toString, so the toString methods of PKAgoraInfo and PKAnchorsInfo print it as class name and
 * hash code.
 */
package os.imlive.miyin.data.model;

import com.google.gson.annotations.SerializedName;

public class PKMatch {
    @SerializedName(value = "user")
    public UserBase user;
    @SerializedName(value = "times")
    public int times;
    @SerializedName(value = "wins")
    public int wins;
    @SerializedName(value = "lose")
    public int lose;
    @SerializedName(value = "tie")
    public int tie;
    /**
     * follow defaults to false and is read through isFollow, not getFollow.
     */
    @SerializedName(value = "follow")
    public boolean follow;
    /**
     * streakAppText and streakIcon are independent of winStreaks; nothing here fills them from the
     * count.
     */
    @SerializedName(value = "streakAppText")
    public String streakAppText;
    @SerializedName(value = "streakIcon")
    public String streakIcon;
    @SerializedName(value = "winStreaks")
    public int winStreaks;

    public int getLose() {
        return lose;
    }

    public String getStreakAppText() {
        return streakAppText;
    }

    public String getStreakIcon() {
        return streakIcon;
    }

    public int getTie() {
        return tie;
    }

    public int getTimes() {
        return times;
    }

    /**
     * Returns the stored UserBase reference, which is null if never set.
     */
    public UserBase getUser() {
        return user;
    }

    public int getWinStreaks() {
        return winStreaks;
    }

    public int getWins() {
        return wins;
    }

    public boolean isFollow() {
        return follow;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    public void setLose(int lose) {
        this.lose = lose;
    }

    public void setStreakAppText(String streakAppText) {
        this.streakAppText = streakAppText;
    }

    public void setStreakIcon(String streakIcon) {
        this.streakIcon = streakIcon;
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
