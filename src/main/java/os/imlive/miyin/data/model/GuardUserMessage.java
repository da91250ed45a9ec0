/*
 * Holds one guard-related user record as plain data, filled by Gson through @SerializedName keys
 * that match the field names one for one. Fields are public and also have getters and setters, so
 * both paths read and write the same state. Nothing is validated or derived.
 */
package os.imlive.miyin.data.model;

import com.google.gson.annotations.SerializedName;

public class GuardUserMessage {

    @SerializedName("guardMedal")
    public String guardMedal;

    @SerializedName("userName")
    public String userName;

    /**
     * Kept as long, so user ids beyond the int range deserialize without overflow.
     */
    @SerializedName("userUid")
    public long userUid;

    @SerializedName("h5Url")
    public String h5Url;

    @SerializedName("anchorHeadUrl")
    public String anchorHeadUrl;

    /**
     * Plain int with no unit conversion here. A key missing from the payload leaves 0, which
     * callers cannot tell apart from a real zero; the same holds for guardType and remainTime.
     */
    @SerializedName("guardTime")
    public int guardTime;

    @SerializedName("userHeadUrl")
    public String userHeadUrl;

    @SerializedName("guardType")
    public int guardType;

    @SerializedName("remainTime")
    public int remainTime;

    public String getGuardMedal() {
        return guardMedal;
    }

    public void setGuardMedal(String guardMedal) {
        this.guardMedal = guardMedal;
    }

    public String getAnchorHeadUrl() {
        return anchorHeadUrl;
    }

    public void setAnchorHeadUrl(String anchorHeadUrl) {
        this.anchorHeadUrl = anchorHeadUrl;
    }

    public String getUserHeadUrl() {
        return userHeadUrl;
    }

    public void setUserHeadUrl(String userHeadUrl) {
        this.userHeadUrl = userHeadUrl;
    }

    public String getH5Url() {
        return h5Url;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    public int getGuardTime() {
        return guardTime;
    }

    public void setGuardTime(int guardTime) {
        this.guardTime = guardTime;
    }

    public int getGuardType() {
        return guardType;
    }

    public void setGuardType(int guardType) {
        this.guardType = guardType;
    }

    public int getRemainTime() {
        return remainTime;
    }

    public void setRemainTime(int remainTime) {
        this.remainTime = remainTime;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public long getUserUid() {
        return userUid;
    }

    public void setUserUid(long userUid) {
        this.userUid = userUid;
    }
}
