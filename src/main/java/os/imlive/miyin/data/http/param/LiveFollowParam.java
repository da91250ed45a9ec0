/*
 * Gson request body with an on/off flag and two long ids.
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

public class LiveFollowParam {

    @SerializedName("onoff")
    public boolean mOnoff;

    /**
     * Field mUid is sent under the JSON key "tid", not "uid".
     */
    @SerializedName("tid")
    public long mUid;

    @SerializedName("lid")
    public long mLid;

    public LiveFollowParam(boolean mOnoff, long mUid, long mLid) {
        this.mOnoff = mOnoff;
        this.mUid = mUid;
        this.mLid = mLid;
    }
}
