/*
 * One income line item: a "date" string, an int "income" and a "remark" string, each read straight
 * from JSON.
 */
package os.imlive.miyin.data.model;

import com.google.gson.annotations.SerializedName;

public class LiveIncomeRecord {
    /**
     * Kept as the raw string from the JSON. This class does not parse or format it.
     */
    @SerializedName("date")
    public String mDate;
    @SerializedName("income")
    public int mIncome;
    @SerializedName("remark")
    public String mRemark;

    public String getmDate() {
        return mDate;
    }

    public int getmIncome() {
        return mIncome;
    }

    public String getmRemark() {
        return mRemark;
    }

    public void setmDate(String mDate) {
        this.mDate = mDate;
    }

    public void setmIncome(int mIncome) {
        this.mIncome = mIncome;
    }

    public void setmRemark(String mRemark) {
        this.mRemark = mRemark;
    }
}
