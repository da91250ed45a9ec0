/*
 * Holds an offset and a limit, written as the JSON keys offset and limit, the same shape as
 * PageParam.
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

public class PagingParam {
    @SerializedName("offset")
    public int mOffset;

    @SerializedName("limit")
    public int mLimit;

    public PagingParam(int offset, int limit) {
        mOffset = offset;
        mLimit = limit;
    }
}
