/*
 * Holds offset and limit for a paged request plus blackLiveUid and lid; the constructor takes
 * offset and limit first, while LivePageParam puts the ids first.
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

public class PKHistroyListParam {
    @SerializedName("offset")
    public int mOffset;

    @SerializedName("limit")
    public int mLimit;

    @SerializedName("blackLiveUid")
    public long blackLiveUid;

    @SerializedName("lid")
    public long lid;

    public PKHistroyListParam(int offset, int limit, long blackLiveUid, long lid) {
        mOffset = offset;
        mLimit = limit;
        this.blackLiveUid = blackLiveUid;
        this.lid = lid;
    }
}
