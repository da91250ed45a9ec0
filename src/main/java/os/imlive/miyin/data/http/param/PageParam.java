/*
 * Holds an offset and a limit, sent as the JSON keys offset and limit; PagingParam has the same
 * shape.
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

public class PageParam {
    @SerializedName("offset")
    public int mOffset;

    @SerializedName("limit")
    public int mLimit;

    public PageParam(int offset, int limit) {
        mOffset = offset;
        mLimit = limit;
    }
}
