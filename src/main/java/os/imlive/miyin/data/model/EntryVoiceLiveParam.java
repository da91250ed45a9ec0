/*
 * Wraps a single long unRoomId, written and read by Gson under the same key.
 */
package os.imlive.miyin.data.model;

import com.google.gson.annotations.SerializedName;

public class EntryVoiceLiveParam {

    @SerializedName("unRoomId")
    public long unRoomId;

    public EntryVoiceLiveParam(long unRoomId) {
        this.unRoomId = unRoomId;
    }
}
