/*
 * Holds one invite-reward record parsed by Gson: two long amounts plus the related Live and
 * UserBase objects, each read and replaced through its own getter and setter.
 */
package os.imlive.miyin.data.model;

import com.google.gson.annotations.SerializedName;

public class InviteRewardRecordInfo {

    /**
     * The JSON keys jewel and score land in coin and glamour, so the getter names differ from the
     * payload names.
     */
    @SerializedName("jewel")
    public long coin;

    @SerializedName("score")
    public long glamour;

    @SerializedName("live")
    public Live mLive;

    @SerializedName("user")
    public UserBase mUser;

    public long getCoin() {
        return coin;
    }

    public long getGlamour() {
        return glamour;
    }

    public Live getLive() {
        return mLive;
    }

    public UserBase getUser() {
        return mUser;
    }

    public void setCoin(long coin) {
        this.coin = coin;
    }

    public void setGlamour(long glamour) {
        this.glamour = glamour;
    }

    public void setLive(Live live) {
        mLive = live;
    }

    public void setUser(UserBase user) {
        mUser = user;
    }
}
