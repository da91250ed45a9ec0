/*
 * Sends userUuid and lid; the Java field for lid is named mLid, but its JSON key stays lid.
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

public class VoiceInviteParam {

    @SerializedName("userUuid")
    public long userUuid;

    @SerializedName("lid")
    public long mLid;

    public VoiceInviteParam(long userUuid, long lid) {
        this.userUuid = userUuid;
        this.mLid = lid;
    }
}
