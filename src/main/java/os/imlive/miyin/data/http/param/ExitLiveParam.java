/*
 * Wraps one live id, which Gson writes under the key lid.
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

public class ExitLiveParam {

    @SerializedName("lid")
    public long mLiveId;

    public ExitLiveParam(long mLiveId) {
        this.mLiveId = mLiveId;
    }
}
