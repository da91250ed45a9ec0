/*
 * Holds the values for one paged live-data request; the constructor fills all four fields, and
 * each is written under the JSON key named in its annotation, such as lid for mLiveId.
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

/**
 * 直播分页数据
 *
 */
public class LivePageParam {
    @SerializedName("blackLiveUid")
    public long mBlackLiveUid;

    @SerializedName("lid")
    public long mLiveId;

    @SerializedName("offset")
    public int mOffset;

    @SerializedName("limit")
    public int mLimit;

    public LivePageParam(long blackLiveUid, long liveId, int offset, int limit) {
        mBlackLiveUid = blackLiveUid;
        mLiveId = liveId;
        mOffset = offset;
        mLimit = limit;
    }
}
