/*
 * Gson request body with offset/limit paging values and a query type string.
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

public class InviteDetailParam {

    @SerializedName("limit")
    public int mLimit;

    @SerializedName("offset")
    public int mOffset;

    @SerializedName("queryType")
    public String queryType;

    /**
     * Takes offset before limit, the reverse of the order in which the fields are declared.
     */
    public InviteDetailParam(int mOffset, int mLimit, String queryType) {
        this.mOffset = mOffset;
        this.mLimit = mLimit;
        this.queryType = queryType;
    }
}
