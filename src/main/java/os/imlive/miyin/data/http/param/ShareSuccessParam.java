/*
 * Reports a share with the anchor uid and an int channel, serialized under "anchorUid" and
 * "channel".
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

public class ShareSuccessParam {
    @SerializedName("anchorUid")
    public long anchorUid;
    @SerializedName("channel")
    public int channel;

    public ShareSuccessParam(long anchorUid, int channel) {
        this.anchorUid = anchorUid;
        this.channel = channel;
    }
}
