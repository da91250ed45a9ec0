/*
 * Sends one string under accountType.
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

public class WithdrawInfoParam {

    /**
     * accountType 提现账号
     */
    @SerializedName("accountType")
    public String accountType;

    public WithdrawInfoParam(String accountType) {
        this.accountType = accountType;
    }
}
