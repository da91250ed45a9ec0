/*
 * Sends one long under the JSON key tid; it is set through the constructor or the public field.
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

public class UserParam {

    /**
     * Id
     */
    @SerializedName("tid")
    public long mTid;



    public UserParam(long tid) {
        this.mTid = tid;
    }
}
