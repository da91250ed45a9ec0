/*
 * Plain Gson target: the JSON keys body, hmojiPlay, index and user map onto the public fields of
 * the same names, and the getters and setters only read and write them. index is a boxed Integer,
 * so a message without that key leaves it null rather than 0, and callers must check before
 * unboxing.
 */
package os.imlive.miyin.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

import os.imlive.miyin.data.model.HmojiPlay;
import os.imlive.miyin.data.model.UserInfoMsg;

public final class RoomExpression {
    @SerializedName("body")
    public String body;
    @SerializedName("hmojiPlay")
    public HmojiPlay hmojiPlay;
    @SerializedName("index")
    public Integer index;
    @SerializedName("user")
    public UserInfoMsg user;

    public final String getBody() {
        return this.body;
    }

    public final HmojiPlay getHmojiPlay() {
        return this.hmojiPlay;
    }

    public final Integer getIndex() {
        return this.index;
    }

    public final UserInfoMsg getUser() {
        return this.user;
    }

    public final void setBody(String body) {
        this.body = body;
    }

    public final void setHmojiPlay(HmojiPlay hmojiPlay) {
        this.hmojiPlay = hmojiPlay;
    }

    public final void setIndex(Integer index) {
        this.index = index;
    }

    public final void setUser(UserInfoMsg user) {
        this.user = user;
    }
}
