/*
 * Holds anchorId, limit and offset for Gson to write as a request body. The one-argument
 * constructor sets only anchorId, and the three-argument constructor sets all three fields.
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

public class RecommendCommParam {
    @SerializedName("anchorId")
    public long anchorId;

    @SerializedName("limit")
    public int limit;

    @SerializedName("offset")
    public int offset;

    /**
     * limit and offset stay at 0 here. Because they are primitives, Gson still writes them as 0
     * and does not leave them out.
     */
    public RecommendCommParam(long anchorId) {
        this.anchorId = anchorId;
    }

    public long getAnchorId() {
        return anchorId;
    }

    public int getLimit() {
        return limit;
    }

    public int getOffset() {
        return offset;
    }

    public void setAnchorId(long anchorId) {
        this.anchorId = anchorId;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public RecommendCommParam(long anchorId, int limit, int offset) {
        this.anchorId = anchorId;
        this.limit = limit;
        this.offset = offset;
    }
}
