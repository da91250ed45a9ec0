/*
 * Holds offset and limit for a paged request plus a queryType string, which is sent as given with
 * no check on its value.
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

public class PKInviteListParam {
    @SerializedName("offset")
    public int mOffset;

    @SerializedName("limit")
    public int mLimit;

    @SerializedName("queryType")
    public String queryType;

    public PKInviteListParam(int offset, int limit, String queryType) {
        mOffset = offset;
        mLimit = limit;
        this.queryType = queryType;
    }
}
