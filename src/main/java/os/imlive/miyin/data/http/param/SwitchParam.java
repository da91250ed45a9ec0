/*
 * Wraps a single int, sent under the JSON key "type".
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

public class SwitchParam {
    @SerializedName("type")
    public int type;

    public SwitchParam(int type) {
        this.type = type;
    }
}
