/*
 * Pairs a password string with a room unRoomId as a Gson request body. The constructor and
 * setPassword both refuse null, so password stays non-null unless the public field is written
 * directly or Gson fills it.
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class RoomLockPasswordParam {
    @SerializedName("password")
    public String password;

    @SerializedName("unRoomId")
    public long unRoomId;

    /**
     * password is passed to Intrinsics.checkNotNullParameter before it is stored, as setPassword also does.
     */
    public RoomLockPasswordParam(String password, long unRoomId) {
        // Any non-null string passes this check, with no length or format test.
        Intrinsics.checkNotNullParameter(password, "password");
        this.password = password;
        this.unRoomId = unRoomId;
    }

    public final String getPassword() {
        return password;
    }

    public final long getUnRoomId() {
        return unRoomId;
    }

    public final void setPassword(String password) {
        Intrinsics.checkNotNullParameter(password, "<set-?>");
        this.password = password;
    }

    public final void setUnRoomId(long unRoomId) {
        this.unRoomId = unRoomId;
    }
}
