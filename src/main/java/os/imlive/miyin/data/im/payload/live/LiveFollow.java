/*
 * Holds follow state for one user: uid and avatar, mapped from "uid" and "head", plus a followed
 * flag.
 */
package os.imlive.miyin.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

public class LiveFollow {

    @SerializedName("uid")
    public long mUid;

    @SerializedName("head")
    public String mAvatar;

    public boolean mFollowed;

    public boolean followed() {
        return mFollowed;
    }

    public String getAvatar() {
        return mAvatar;
    }

    public long getUid() {
        return mUid;
    }

    public void setAvatar(String avatar) {
        mAvatar = avatar;
    }

    public void setFollowed(boolean followed) {
        mFollowed = followed;
    }

    public void setUid(long uid) {
        mUid = uid;
    }
}
