/*
 * Sends a single long under anchorUuid, set only by the constructor or by writing the public
 * field.
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

public class UserRefuseInviteParam {

    /**
     * anchorUuid
     */
    @SerializedName("anchorUuid")
    public long mAnchorUuid;



    public UserRefuseInviteParam(final long anchorUuid) {
        this.mAnchorUuid = anchorUuid;
    }
}
