package os.imlive.miyin.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * What the user may withdraw: remaining score, today's and the total remaining amount, the
 * family (guild) score, and whether phone and identity checks are done.
 */
public class WithdrawCashInfo {

    @SerializedName("remainScore")
    public long remainScore;

    @SerializedName("remainTodayAmt")
    public long remainTodayAmt;

    @SerializedName("remainTotalAmt")
    public long remainTotalAmt;

    @SerializedName("guildScore")
    public long guildScore;

    @SerializedName("boundPhone")
    public boolean boundPhone;

    @SerializedName("authedIdentity")
    public boolean authedIdentity;

    @SerializedName("realNameInfo")
    public RealNameInfo realNameInfo;

    public long getGuildScore() {
        return guildScore;
    }

    public RealNameInfo getRealNameInfo() {
        return realNameInfo;
    }

    public long getRemainScore() {
        return remainScore;
    }

    public long getRemainTodayAmt() {
        return remainTodayAmt;
    }

    public long getRemainTotalAmt() {
        return remainTotalAmt;
    }

    public boolean isAuthedIdentity() {
        return authedIdentity;
    }

    public boolean isBoundPhone() {
        return boundPhone;
    }
}
