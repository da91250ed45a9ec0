/*
 * Gson request body with one live id under the JSON key "lid".
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

public class LiveOffParam {

    @SerializedName("lid")
    public long mLiveId;

    public LiveOffParam(long liveId) {
        mLiveId = liveId;
    }
}
