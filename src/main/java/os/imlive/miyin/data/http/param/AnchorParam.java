/*
 * Request body holding one id, which Gson writes under the key tid.
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

public class AnchorParam {

    @SerializedName("tid")
    public long mTid;

    public AnchorParam(long mTid) {
        this.mTid = mTid;
    }

}
