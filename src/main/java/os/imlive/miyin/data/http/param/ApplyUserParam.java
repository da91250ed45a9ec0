/*
 * Request body for one anchor with paging values, written as anchorUuid, limit and offset; the
 * constructor takes them in that order.
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

public class ApplyUserParam {

    @SerializedName("anchorUuid")
    public long mAnchorUuid;
    @SerializedName("limit")
    public int mLimit;
    @SerializedName("offset")
    public int mOffset;

    public ApplyUserParam(long mAnchorUuid, int mLimit, int mOffset) {
        this.mAnchorUuid = mAnchorUuid;
        this.mLimit = mLimit;
        this.mOffset = mOffset;
    }
}
