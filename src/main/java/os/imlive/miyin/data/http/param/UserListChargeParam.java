/*
 * Sends an array of strings under ways, along with an int currencyType.
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

public class UserListChargeParam {


    @SerializedName("ways")
    public String[] mWay;

    /**
     * The initial 1 is always replaced, because the only constructor assigns the caller's value.
     */
    @SerializedName("currencyType")
    public int currencyType = 1;

    public UserListChargeParam(String[] way, int currencyType) {
        this.mWay = way;
        this.currencyType = currencyType;
    }
}
