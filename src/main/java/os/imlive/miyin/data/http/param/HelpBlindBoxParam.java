/*
 * Gson request body with a single long id, sent under the JSON key "liveUuid".
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

public class HelpBlindBoxParam {

    @SerializedName("liveUuid")
    public long liveUuid;

    public HelpBlindBoxParam(long liveUuid) {
        this.liveUuid = liveUuid;
    }
}
