/*
 * Combines the paging values offset and limit with a pkId and a tid; swapping the two int or the
 * two long constructor arguments still compiles but sends the wrong values.
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

public class PKContributionListParam {
    @SerializedName("offset")
    public int mOffset;

    @SerializedName("limit")
    public int mLimit;

    @SerializedName("pkId")
    public long pkId;

    @SerializedName("tid")
    public long tid;


    public PKContributionListParam(int offset, int limit, long pkId, long tid) {
        mOffset = offset;
        mLimit = limit;
        this.pkId = pkId;
        this.tid = tid;
    }

}
