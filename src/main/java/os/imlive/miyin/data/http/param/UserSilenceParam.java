/*
 * Sends an anchorUuid together with an int type. This class does not define which type values
 * exist, so callers must pass values the receiving endpoint accepts.
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

/**
 * 静音
 */
public class UserSilenceParam {

    /**
     * anchorUuid
     */
    @SerializedName("anchorUuid")
    public long mAnchorUuid;

    /**
     * 操作
     */
    @SerializedName("type")
    public int mType;


    public UserSilenceParam(final long anchorUuid, final int type) {
        this.mAnchorUuid = anchorUuid;
        this.mType = type;
    }
}
