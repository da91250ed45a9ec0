/*
 * Wraps one account type string under the JSON key accountType, with no null check.
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

public class ExchangeListParam {

    @SerializedName("accountType")
    public String accountType;

    public ExchangeListParam(String accountType) {
        this.accountType = accountType;
    }
}
