/*
 * Sends a lid and an anchorUuid. As with the constructor below, anchorUuid comes first in the
 * argument list although lid is declared first.
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

public class UserCloseCallParam {

    /**
     * lid
     */
    @SerializedName("lid")
    public long mLid;
    /**
     * anchorUuid
     */
    @SerializedName("anchorUuid")
    public long mAnchorUuid;

    public UserCloseCallParam(final long anchorUuid, final long lid) {
        this.mAnchorUuid = anchorUuid;
        this.mLid = lid;
    }
}
