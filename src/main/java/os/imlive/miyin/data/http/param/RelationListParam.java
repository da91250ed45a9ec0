/*
 * Describes a paged list request for one tid, with offset, limit and tid written by Gson under the
 * same JSON names.
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

public final class RelationListParam {
    @SerializedName("offset")
    public int offset;

    @SerializedName("limit")
    public int limit;

    @SerializedName("tid")
    public long tid;

    /**
     * The arguments come in the order offset then limit, and both are int, so a swap still
     * compiles. Neither value is range-checked.
     */
    public RelationListParam(int offset, int limit, long tid) {
        this.offset = offset;
        this.limit = limit;
        this.tid = tid;
    }

    public final int getLimit() {
        return limit;
    }

    public final int getOffset() {
        return offset;
    }

    public final long getTid() {
        return tid;
    }

    public final void setLimit(int limit) {
        this.limit = limit;
    }

    public final void setOffset(int offset) {
        this.offset = offset;
    }

    public final void setTid(long tid) {
        this.tid = tid;
    }
}
