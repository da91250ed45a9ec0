/*
 * Holds an anchorUuid with an offset and a limit, all three long, unlike the int offset and limit
 * of PageParam.
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

public class RankInApplyParam {
    @SerializedName("anchorUuid")
    public long mAnchorUuid;

    @SerializedName("offset")
    public long mOffset;

    @SerializedName("limit")
    public long mLimit;

    public RankInApplyParam(long anchorUuid, long offset, long limit) {
        mAnchorUuid = anchorUuid;
        mOffset = offset;
        mLimit = limit;
    }
}
