/*
 * Request body with an anchor uuid and a lid, both longs, serialized under the keys anchorUuid and
 * lid.
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

public class AnchorUuidLidParam {
    @SerializedName("anchorUuid")
    public long anchorUuid;
    @SerializedName("lid")
    public long lid;

    public AnchorUuidLidParam(long anchorUuid, long lid) {
        this.anchorUuid = anchorUuid;
        this.lid = lid;
    }
}
