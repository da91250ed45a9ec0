/*
 * Wraps one int type, sent under the JSON key "type" with no range check.
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

public class ShareRedPacketParam {
    @SerializedName("type")
    public int mType;

    public ShareRedPacketParam(int type) {
        this.mType = type;
    }
}
