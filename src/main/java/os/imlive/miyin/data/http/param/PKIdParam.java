/*
 * Wraps one pkId, set once by the constructor and sent under the JSON key pkId.
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

/**
 * Description:通过pk邀请id返回邀请者
 *
 */
public class PKIdParam {
    @SerializedName("pkId")
    public long pkId;

    public PKIdParam(long pkId) {
        this.pkId = pkId;
    }
}
