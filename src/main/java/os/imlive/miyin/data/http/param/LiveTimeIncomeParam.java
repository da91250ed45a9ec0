/*
 * Carries a single monthly flag, written as the JSON key monthly from mMonthly.
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

/**
 * 时间收益查询
 *
 */
public class LiveTimeIncomeParam {
    @SerializedName("monthly")
    public boolean mMonthly;

    public LiveTimeIncomeParam(boolean monthly) {
        mMonthly = monthly;
    }
}
