/*
 * Pairs a lid with a tid; the constructor's second argument, anchorId, is stored in tid.
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

public class PKInviteParam {
    @SerializedName("lid")
    public long lid;

    @SerializedName("tid")
    public long tid;

    public PKInviteParam(long lid, long anchorId) {
        this.lid = lid;
        this.tid = anchorId;
    }
}
