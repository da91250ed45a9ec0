/*
 * Sends an offset and limit pair with an accountType string for a paged request.
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

public class WithdrawRecordParam {

    /**
     * offset 偏移量
     */
    @SerializedName("offset")
    public int mOffset;

    /**
     * limit
     */
    @SerializedName("limit")
    public int mLimit;

    /**
     * accountType 提现账号
     */
    @SerializedName("accountType")
    public String accountType;

    /**
     * Takes offset before limit, and both are ints, so swapped arguments still compile.
     */
    public WithdrawRecordParam(int offset, int limit, String accountType) {
        this.mOffset = offset;
        this.mLimit = limit;
        this.accountType = accountType;
    }
}
