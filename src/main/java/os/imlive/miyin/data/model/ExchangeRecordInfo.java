/*
 * Pairs an int jewel total with a list of ExchangeRecordItemInfo taken from the JSON key list.
 */
package os.imlive.miyin.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ExchangeRecordInfo {

    /**
     * jewel is an int here, while ExchangeItemInfo maps jewel to a long, so Gson fails to parse a
     * value beyond the int range into this field.
     */
    @SerializedName("jewel")
    public int jewel;
    @SerializedName("list")
    public List<ExchangeRecordItemInfo> exchangeRecordItemInfoList;

    public List<ExchangeRecordItemInfo> getExchangeRecordItemInfoList() {
        return exchangeRecordItemInfoList;
    }

    public int getJewel() {
        return jewel;
    }

    /**
     * The list is stored by reference, so later changes to the caller's list show up here.
     */
    public void setExchangeRecordItemInfoList(List<ExchangeRecordItemInfo> exchangeRecordItemInfoList) {
        this.exchangeRecordItemInfoList = exchangeRecordItemInfoList;
    }

    public void setJewel(int jewel) {
        this.jewel = jewel;
    }
}
