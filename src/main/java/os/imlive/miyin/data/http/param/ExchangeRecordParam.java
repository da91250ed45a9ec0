/*
 * Paging request taking offset, limit and an account type, in that order. The type string goes out
 * under the key tradeAccountType, not accountType as in ExchangeListParam.
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

public class ExchangeRecordParam {

    @SerializedName("offset")
    public int mOffset;

    @SerializedName("limit")
    public int mLimit;

    @SerializedName("tradeAccountType")
    public String tradeAccountType;

    public ExchangeRecordParam(int mOffset, int mLimit, String tradeAccountType) {
        this.mOffset = mOffset;
        this.mLimit = mLimit;
        this.tradeAccountType = tradeAccountType;
    }
}
