/*
 * Describes one seat decoded from JSON: a page URL, an avatar image and its frame image, and a
 * numeric user id, each exposed through a getter and setter pair.
 */
package os.imlive.miyin.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

public class LiveGuardSeat {

    @SerializedName("h5Url")
    public String h5Url;
    @SerializedName("avatarUrl")
    public String avatarUrl;
    @SerializedName("avatarFrameUrl")
    public String avatarFrameUrl;
    /**
     * The JSON key is "uuid" but the value lands in a long, so a missing key leaves 0.
     */
    @SerializedName("uuid")
    public long mUid;

    public String getAvatarFrameUrl() {
        return avatarFrameUrl;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getH5Url() {
        return h5Url;
    }

    public long getmUid() {
        return mUid;
    }

    public void setAvatarFrameUrl(String avatarFrameUrl) {
        this.avatarFrameUrl = avatarFrameUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    public void setmUid(long mUid) {
        this.mUid = mUid;
    }
}
