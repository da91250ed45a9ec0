/*
 * Maps an income summary: an int total under "income" and a list of LiveIncomeRecord entries under
 * "liveIncomes".
 */
package os.imlive.miyin.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LiveIncome {
    /**
     * Null if the key is absent. No code here sums the records or checks them against mIncome.
     */
    @SerializedName("liveIncomes")
    public List<LiveIncomeRecord> liveIncomeRecordList;
    @SerializedName("income")
    public int mIncome;

    public List<LiveIncomeRecord> getLiveIncomeRecordList() {
        return liveIncomeRecordList;
    }

    public int getmIncome() {
        return mIncome;
    }

    public void setLiveIncomeRecordList(List<LiveIncomeRecord> liveIncomeRecordList) {
        this.liveIncomeRecordList = liveIncomeRecordList;
    }

    public void setmIncome(int mIncome) {
        this.mIncome = mIncome;
    }
}
