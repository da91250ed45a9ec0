/*
 * Sends an anchorUuid and lid with an offset and limit pair for paging.
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

public class VoiceRecentActiveUserParam {

    @SerializedName("anchorUuid")
    public long anchorUuid;
    @SerializedName("lid")
    public long lid;
    @SerializedName("offset")
    public int offset;
    @SerializedName("limit")
    public int limit;

    /**
     * The argument order is offset, then limit; a call that swaps the two still compiles, since
     * both are ints.
     */
    public VoiceRecentActiveUserParam(long anchorUuid, long lid, int offset, int limit) {
        this.anchorUuid = anchorUuid;
        this.lid = lid;
        this.offset = offset;
        this.limit = limit;
    }
}
