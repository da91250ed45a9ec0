/*
 * Sends userUuid and lid as longs. Unlike the anchorUuid classes, this body is keyed by userUuid,
 * and the constructor takes it first.
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

public class VoiceAgreeInviteParam {

    @SerializedName("userUuid")
    public long userUuid;

    @SerializedName("lid")
    public long lid;

    public VoiceAgreeInviteParam(long userUuid, long lid) {
        this.userUuid = userUuid;
        this.lid = lid;
    }
}
