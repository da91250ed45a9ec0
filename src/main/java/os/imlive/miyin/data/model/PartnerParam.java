/*
 * Paging parameters sent as "limit" and "offset"; values are stored as given, with no range
 * checks.
 */
package os.imlive.miyin.data.model;

import com.google.gson.annotations.SerializedName;

public final class PartnerParam {
    @SerializedName("limit")
    public int limit;
    @SerializedName("offset")
    public int offset;

    public PartnerParam(int limit, int offset) {
        this.limit = limit;
        this.offset = offset;
    }

    /**
     * Defaults to a first page: limit 20 starting at offset 0.
     */
    public PartnerParam() {
        this(20, 0);
    }

    public final int getLimit() {
        return limit;
    }

    public final int getOffset() {
        return offset;
    }

    public final void setLimit(int limit) {
        this.limit = limit;
    }

    public final void setOffset(int offset) {
        this.offset = offset;
    }
}
