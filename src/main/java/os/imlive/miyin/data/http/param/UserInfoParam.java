/*
 * Sends its one long under the JSON key tid; the Java name mUid does not change that key.
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

public class UserInfoParam {

    /**
     * Tid
     */
    @SerializedName("tid")
    public long mUid;

    public UserInfoParam(final long uid) {
        mUid = uid;
    }
}
