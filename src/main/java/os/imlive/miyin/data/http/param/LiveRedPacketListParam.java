/*
 * Wraps a single lrpId so it is sent under the JSON key lrpId.
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

public class LiveRedPacketListParam {
    @SerializedName("lrpId")
    public long lrpId;

    public LiveRedPacketListParam(long lrpId) {
        this.lrpId = lrpId;
    }
}
