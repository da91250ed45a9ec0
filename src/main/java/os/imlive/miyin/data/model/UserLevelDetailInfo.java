/*
 * Holds the four level figures Gson fills from the server's reply: the current rich and glamour
 * values and, for each, the amount the next level needs. The getters only return the fields, and
 * nothing is computed here.
 */
package os.imlive.miyin.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * Rich and glamour values of the user and what the next level needs.
 */
public class UserLevelDetailInfo {

    @SerializedName("richValue")
    public long richValue;
    @SerializedName("needRichValue")
    public long needRichValue;
    @SerializedName("glamourValue")
    public long glamourValue;
    @SerializedName("needGlamourValue")
    public long needGlamourValue;

    public long getRichValue() {
        return richValue;
    }

    public long getNeedRichValue() {
        return needRichValue;
    }

    public long getGlamourValue() {
        return glamourValue;
    }

    public long getNeedGlamourValue() {
        return needGlamourValue;
    }

}
