/*
 * Two integer counts, applyCount and connectCount, read by Gson and exposed through plain getters
 * and setters; an absent key leaves its count at 0.
 */
package os.imlive.miyin.data.model;

import com.google.gson.annotations.SerializedName;

public class VoiceListAmount {

    @SerializedName("applyCount")
    public int applyCount;
    @SerializedName("connectCount")
    public int connectCount;

    public int getApplyCount() {
        return applyCount;
    }

    public int getConnectCount() {
        return connectCount;
    }

    public void setApplyCount(int applyCount) {
        this.applyCount = applyCount;
    }

    public void setConnectCount(int connectCount) {
        this.connectCount = connectCount;
    }
}
