/*
 * Final Gson request body with an int sort type and a long id, serialized as "sortType" and "tid".
 * Public fields plus getters and setters give two routes to the same values.
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

public final class GiftWallListParam {

    @SerializedName("sortType")
    public int sortType;

    @SerializedName("tid")
    public long tid;

    public GiftWallListParam(int sortType, long tid) {
        this.sortType = sortType;
        this.tid = tid;
    }

    public final int getSortType() {
        return this.sortType;
    }

    public final void setSortType(int sortType) {
        this.sortType = sortType;
    }

    public final long getTid() {
        return this.tid;
    }

    public final void setTid(long tid) {
        this.tid = tid;
    }
}
