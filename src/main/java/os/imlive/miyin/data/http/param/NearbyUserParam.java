/*
 * Holds an offset and a limit for a paged request plus a tids value, which here is a single String
 * rather than a list.
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

public class NearbyUserParam {
    @SerializedName("offset")
    public int offset;

    @SerializedName("limit")
    public int limit;

    @SerializedName("tids")
    public String tids;

    public NearbyUserParam(int offset, int limit, String tids) {
        this.offset = offset;
        this.limit = limit;
        this.tids = tids;
    }
}
