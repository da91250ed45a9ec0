/*
 * Holds win, loss and tie counts, a win streak and a uuid, all read by Gson. The accessors for win
 * are named getWins and setWins, but they read and write the field win, which comes from the JSON
 * key win.
 */
package os.imlive.miyin.data.model;

import com.google.gson.annotations.SerializedName;

public class Grade {

    /**
     * lose : 2
     * tie : 3
     * win : 3
     * winStreaks : 4
     */

    @SerializedName("lose")
    public int lose;
    @SerializedName("tie")
    public int tie;
    /**
     * uuid is a long, unlike the int counters, and it does not appear in the Javadoc sample.
     */
    @SerializedName("uuid")
    public long uuid;
    @SerializedName("win")
    public int win;
    @SerializedName("winStreaks")
    public int winStreaks;

    public int getLose() {
        return lose;
    }

    public int getTie() {
        return tie;
    }

    public long getUuid() {
        return uuid;
    }

    public int getWinStreaks() {
        return winStreaks;
    }

    public int getWins() {
        return win;
    }

    public void setLose(int lose) {
        this.lose = lose;
    }

    public void setTie(int tie) {
        this.tie = tie;
    }

    public void setUuid(long uuid) {
        this.uuid = uuid;
    }

    public void setWinStreaks(int winStreaks) {
        this.winStreaks = winStreaks;
    }

    public void setWins(int wins) {
        this.win = wins;
    }
}
