/*
 * Gson request body with a long id and limit/offset paging values under the keys "tid", "limit"
 * and "offset".
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

public class GiftReceivedParam {

    @SerializedName("tid")
    public long mTid;

    @SerializedName("limit")
    public int mLimit;

    @SerializedName("offset")
    public int mOffset;

    public GiftReceivedParam(long tid, int limit, int offset) {
        mTid = tid;
        mLimit = limit;
        mOffset = offset;
    }
}
