/*
 * Carries a keyword search with paging by offset and limit; the Java field names differ from the
 * JSON keys that the annotations set.
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

public class SearchParam {
    @SerializedName("offset")
    public int mOffset;
    @SerializedName("limit")
    public int mLimit;
    @SerializedName("keyword")
    public String mKeyword;

    public SearchParam(int offset, int limit, String keyword) {
        mOffset = offset;
        mLimit = limit;
        mKeyword = keyword;
    }
}
