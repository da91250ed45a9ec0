/*
 * Sends a userUuid and a lid, and offers a second constructor for calls that have no lid.
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

public class VoiceCallAnchorParam {

    @SerializedName("userUuid")
    public long mUserUuid;

    @SerializedName("lid")
    public long mLid;

    public VoiceCallAnchorParam(final long userUuid, final long lid) {
        mUserUuid = userUuid;
        mLid = lid;
    }

    /**
     * Leaves mLid at its default of 0; since it is a primitive, lid is still sent as 0 rather than
     * left out.
     */
    public VoiceCallAnchorParam(final long userUuid) {
        mUserUuid = userUuid;
    }
}
