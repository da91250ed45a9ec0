/*
 * Pairs a joinId and a liveUuid, both long, each written under the JSON key of the same name.
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

public class OpenBlindBoxParam {
    @SerializedName("joinId")
    public long joinId;

    @SerializedName("liveUuid")
    public long liveUuid;

    public OpenBlindBoxParam(long joinId, long liveUuid) {
        this.joinId = joinId;
        this.liveUuid = liveUuid;
    }
}
