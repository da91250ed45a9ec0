/*
 * Wraps one lid, sent under the JSON key lid.
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

public class PKLidParam {
    @SerializedName("lid")
    public long lid;

    public PKLidParam(long lid) {
        this.lid = lid;
    }
}
