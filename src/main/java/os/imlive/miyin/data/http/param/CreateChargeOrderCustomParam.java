/*
 * Pairs an int price with a charge way string and an anchorUid, which stays 0 when the
 * two-argument constructor is used.
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

public class CreateChargeOrderCustomParam {
    @SerializedName("customizePrice")
    public int customizePrice;
    @SerializedName("chargeWay")
    public String chargeWay;

    @SerializedName("anchorUid")
    public long anchorUid;

    /**
     * The argument named catalogCode is stored in customizePrice, so it goes out under the JSON
     * key customizePrice.
     */
    public CreateChargeOrderCustomParam(int catalogCode, String chargeWay) {
        this.customizePrice = catalogCode;
        this.chargeWay = chargeWay;
    }

    /**
     * getCatalogCode and setCatalogCode both read and write customizePrice; the class has no field
     * called catalogCode.
     */
    public int getCatalogCode() {
        return customizePrice;
    }

    public void setCatalogCode(int catalogCode) {
        this.customizePrice = catalogCode;
    }

    public CreateChargeOrderCustomParam(int catalogCode, String chargeWay, long anchorUid) {
        this.customizePrice = catalogCode;
        this.chargeWay = chargeWay;
        this.anchorUid = anchorUid;
    }
}
