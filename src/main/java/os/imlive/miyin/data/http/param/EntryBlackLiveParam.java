/*
 * Carries a user id under the key blackLiveUid and, from the three-argument constructor, a type
 * and a withUuid. The one-argument constructor leaves type null and withUuid at 0.
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

public class EntryBlackLiveParam {

    @SerializedName("blackLiveUid")
    public long mBlackLiveUid;

    @SerializedName("type")
    public String type;
    @SerializedName("withUuid")
    public long withUuid;

    public EntryBlackLiveParam(long blackLiveUid) {
        this.mBlackLiveUid = blackLiveUid;
    }


    public EntryBlackLiveParam(long blackLiveUid, String type, long withUuid) {
        this.mBlackLiveUid = blackLiveUid;
        this.type = type;
        this.withUuid = withUuid;
    }
}
