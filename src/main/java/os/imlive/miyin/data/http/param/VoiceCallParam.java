package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

/**
 * Sends anchorUuid and lid, with a one-argument constructor for calls that have only the anchor
 * id.
 */
public class VoiceCallParam {

    /**
     * 主播id
     */
    @SerializedName("anchorUuid")
    public long mAnchorUuid;

    @SerializedName("lid")
    public long mLid;

    public VoiceCallParam(final long anchorUuid, final long lid) {
        mAnchorUuid = anchorUuid;
        mLid = lid;
    }

    /**
     * mLid stays at 0 here, so the body still carries lid with value 0.
     */
    public VoiceCallParam(final long anchorUuid) {
        mAnchorUuid = anchorUuid;
    }
}
