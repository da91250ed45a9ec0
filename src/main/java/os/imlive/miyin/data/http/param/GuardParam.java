/*
 * Gson request body with two user ids, a guard code and a sale id.
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

public class GuardParam {

    /**
     * Field mTid is sent under the JSON key "anchorUuid", not "tid".
     */
    @SerializedName("anchorUuid")
    public long mTid;

    @SerializedName("userUuid")
    public long userUid;

    @SerializedName("guardCode")
    public int guardCode;

    @SerializedName("saleId")
    public int saleId;

    public GuardParam(long mTid, long userUid, int guardCode, int saleId) {
        this.mTid = mTid;
        this.userUid = userUid;
        this.guardCode = guardCode;
        this.saleId = saleId;
    }
}
