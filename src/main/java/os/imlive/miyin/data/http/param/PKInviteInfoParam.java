/*
 * Wraps one pkId, the same shape as PKIdParam.
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

public class PKInviteInfoParam {
    @SerializedName("pkId")
    public long pkId;

    public PKInviteInfoParam(long pkId) {
        this.pkId = pkId;
    }
}
