/*
 * Carries a catalog code string and an anchorUid under keys of the same names. The one-argument
 * constructor leaves anchorUid at 0, and Gson still writes it because it is a primitive.
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

public class CreateChargeOrderParam {
    @SerializedName("catalogCode")
    public String catalogCode;

    @SerializedName("anchorUid")
    public long anchorUid;

    public CreateChargeOrderParam(String catalogCode) {
        this.catalogCode = catalogCode;
    }

    public String getCatalogCode() {
        return catalogCode;
    }

    public void setCatalogCode(String catalogCode) {
        this.catalogCode = catalogCode;
    }

    public CreateChargeOrderParam(String catalogCode, long anchorUid) {
        this.catalogCode = catalogCode;
        this.anchorUid = anchorUid;
    }


}
