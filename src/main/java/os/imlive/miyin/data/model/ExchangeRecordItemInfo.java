/*
 * Holds one coin exchange record row that Gson reads from the keys amount, remark and time. The
 * getters and setters only read and write those public fields.
 */
package os.imlive.miyin.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * @Description: 金币兑换记录
 */
public class ExchangeRecordItemInfo {

    @SerializedName("amount")
    public long amount;
    @SerializedName("remark")
    public String remark;
    @SerializedName("time")
    public String time;

    public long getAmount() {
        return amount;
    }

    public String getRemark() {
        return remark;
    }

    public String getTime() {
        return time;
    }

    /**
     * Takes an int and widens it into the long amount field.
     */
    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
