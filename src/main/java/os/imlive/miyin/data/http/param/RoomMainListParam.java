/*
 * Describes a paged list request by catId, offset and limit. The fields are set only by the
 * constructor or by direct writes, since there are no accessors.
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

public class RoomMainListParam {
    @SerializedName("catId")
    public long catId;

    @SerializedName("offset")
    public int offset;

    @SerializedName("limit")
    public int limit;

    public RoomMainListParam(long catId, int offset, int limit) {
        this.catId = catId;
        this.offset = offset;
        this.limit = limit;
    }
}
