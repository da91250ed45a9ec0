/*
 * Carries the countdown for a system PK match, read as a long from the "countdownSeconds" JSON
 * key.
 */
package os.imlive.miyin.data.model;

import com.google.gson.annotations.SerializedName;

public class PKSystemMatchInfo {

    @SerializedName("countdownSeconds")
    public long countdownSeconds;

    public long getCountdownSeconds() {
        return countdownSeconds;
    }

    public void setCountdownSeconds(long countdownSeconds) {
        this.countdownSeconds = countdownSeconds;
    }
}
