/*
 * Gson request body with two long ids, an anchor id and a target.
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

public class LiveNewUserInfoParam {

    @SerializedName("anchorUuid")
    public long anchorUuid;

    /**
     * mUid is serialized under the JSON key "tid".
     */
    @SerializedName("tid")
    public long mUid;

    public LiveNewUserInfoParam(long anchorUuid, long mUid) {
        this.anchorUuid = anchorUuid;
        this.mUid = mUid;
    }
}
