/*
 * Sends lid and anchorUuid. The constructor takes anchorUuid first and lid second, the reverse of
 * the field order.
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

/**
 * 进入语音
 */
public class VoiceEntranceParam {

    /**
     * lid
     */
    @SerializedName("lid")
    public long mLid;

    /**
     * anchorUuid
     */
    @SerializedName("anchorUuid")
    public long mAnchorUuid;



    public VoiceEntranceParam(final long anchorUuid, final long lid) {
        this.mAnchorUuid = anchorUuid;
        this.mLid = lid;
    }
}
