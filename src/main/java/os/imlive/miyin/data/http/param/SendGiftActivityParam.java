/*
 * Has no constructor of its own, so callers create it empty and assign fields directly. Numbers
 * start at 0 and strings at null, and under Gson's default settings a null robotToken or key is
 * left out of the JSON.
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

public class SendGiftActivityParam {

    @SerializedName("dynamicId")
    public long dynamicId;
    @SerializedName("gid")
    public long gid;
    @SerializedName("uid")
    public long uid;
    @SerializedName("bid")
    public long bid;
    @SerializedName("lid")
    public long lid;
    @SerializedName("loopId")
    public long loopId;
    @SerializedName("giftCount")
    public int  giftCount;
    @SerializedName("blackLiveUid")
    public long blackLiveUid;
    @SerializedName("unRoomId")
    public long unRoomId;
    @SerializedName("tid")
    public long tid;
    @SerializedName("autoUid")
    public long autoUid;
    @SerializedName("robotToken")
    public String robotToken;
    @SerializedName("key")
    public String key;

}
