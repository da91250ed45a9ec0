/*
 * Pairs a lid with an lrpId; the constructor sets both, and each goes out under its own name as
 * the JSON key.
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

public class LiveRedPacketParam {
    @SerializedName("lid")
    public long lid;

    @SerializedName("lrpId")
    public long lrpId;

    public LiveRedPacketParam(long lid, long lrpId) {
        this.lid = lid;
        this.lrpId = lrpId;

    }
}
