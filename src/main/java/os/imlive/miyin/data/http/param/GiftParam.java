/*
 * Gson request body with a single long id, sent under the JSON key "tid".
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

public class GiftParam {

    @SerializedName("tid")
    public long mTid;

    public GiftParam(long tId) {
        mTid = tId;
    }
}
