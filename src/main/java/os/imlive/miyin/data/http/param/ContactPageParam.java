/*
 * Paging request for one id. The constructor takes tid, offset and limit in that order and stores
 * them under the JSON keys tid, offset and limit.
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

public class ContactPageParam {

    @SerializedName("tid")
    public long mTid;

    @SerializedName("offset")
    public int mOffset;

    @SerializedName("limit")
    public int mLimit;

    public ContactPageParam(long tid, int offset, int limit) {
        this.mTid = tid;
        this.mOffset = offset;
        this.mLimit = limit;
    }
}
