/*
 * Request body pairing a user uuid with an int type, written by Gson as userUuid and type.
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

public class AnchorSilenceParam {
    @SerializedName("userUuid")
    public long mUserUuid;
    @SerializedName("type")
    public int mType;

    public AnchorSilenceParam(long mUserUuid, int mType) {
        this.mUserUuid = mUserUuid;
        this.mType = mType;
    }
}
