/*
 * Wraps a single int written under the JSON key type; no range is checked.
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

public class CustomerParam {

    @SerializedName("type")
    public int type;

    public CustomerParam(int type) {
        this.type = type;
    }
}
