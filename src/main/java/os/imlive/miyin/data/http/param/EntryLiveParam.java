/*
 * Same shape as EntryBlackLiveParam but keyed lid. The one-argument constructor leaves type null
 * and withUuid at 0, and no argument is null-checked.
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

public class EntryLiveParam {

    @SerializedName("lid")
    public long mLiveId;

    @SerializedName("type")
    public String type;
    @SerializedName("withUuid")
    public long withUuid;

    public EntryLiveParam(long liveId) {
        this.mLiveId = liveId;
    }


    public EntryLiveParam(long liveId, String type, long withUuid) {
        this.mLiveId = liveId;
        this.type = type;
        this.withUuid = withUuid;
    }
}
