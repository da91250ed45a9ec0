/*
 * Pairs an Account with a list of ExchangeItemInfo, both read by Gson from JSON.
 */
package os.imlive.miyin.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ExchangeInfo {

    @SerializedName("account")
    public Account account;
    /**
     * The list comes from the JSON key list. It is the only field with a setter, so account can be
     * replaced only through the public field.
     */
    @SerializedName("list")
    public List<ExchangeItemInfo> exchangeItemInfoList;

    public Account getAccount() {
        return account;
    }

    public List<ExchangeItemInfo> getExchangeItemInfoList() {
        return exchangeItemInfoList;
    }

    public void setExchangeItemInfoList(List<ExchangeItemInfo> exchangeItemInfoList) {
        this.exchangeItemInfoList = exchangeItemInfoList;
    }
}
