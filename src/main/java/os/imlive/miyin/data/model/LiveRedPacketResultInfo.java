/*
 * Holds a red packet result, mapped by Gson: a numeric amount, its text form and a status code.
 * Unlike LiveRedPacketInfo, this class reads the plain JSON keys amount and amountStr.
 */
package os.imlive.miyin.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * 聊天室红包礼物
 */
public class LiveRedPacketResultInfo {

    @SerializedName("amount")
    public long amount;
    @SerializedName("amountStr")
    public String amountStr;
    @SerializedName("status")
    public int status;

    public long getAmount() {
        return amount;
    }

    public String getAmountStr() {
        return amountStr;
    }

    public int getStatus() {
        return status;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public void setAmountStr(String amountStr) {
        this.amountStr = amountStr;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
