/*
 * Gson request body with a long id and a share type string.
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

public class GetShareInfoParam {

    /**
     * Serialized under the JSON key "tid", not under the field name anchorUid.
     */
    @SerializedName("tid")
    public long anchorUid;

    @SerializedName("shareType")
    public String shareType;

    public GetShareInfoParam(long anchorUid, String shareType) {
        this.anchorUid = anchorUid;
        this.shareType = shareType;
    }
}
