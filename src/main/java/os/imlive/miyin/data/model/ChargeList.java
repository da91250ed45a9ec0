/*
 * Gson response wrapper for the charge page. It holds the account, the list of ChargeItemInfo
 * options, a currency tip text and a pop-up URL.
 */
package os.imlive.miyin.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ChargeList {

    @SerializedName("account")
    public Account mAccount;

    /**
     * Starts as an empty list, so a missing "list" key leaves it non-null, while an explicit JSON
     * null sets it to null. There is no setter, so callers change it through the returned
     * reference.
     */
    @SerializedName("list")
    public List<ChargeItemInfo> chargeItemInfoList = new ArrayList<>();

    /**
     * Defaults to an empty string, so a missing key yields "" rather than null.
     */
    @SerializedName("currencyTips")
    public String currencyTips = "";

    @SerializedName("customPopUrl")
    public String customPopUrl = "";

    public Account getAccount() {
        return mAccount;
    }

    public void setAccount(Account account) {
        this.mAccount = account;
    }

    public List<ChargeItemInfo> getChargeItemInfoList() {
        return chargeItemInfoList;
    }

    public String getCurrencyTips() {
        return currencyTips;
    }

    public void setCurrencyTips(String currencyTips) {
        this.currencyTips = currencyTips;
    }

    public String getCustomPopUrl() {
        return customPopUrl;
    }

    public void setCustomPopUrl(String customPopUrl) {
        this.customPopUrl = customPopUrl;
    }
}
