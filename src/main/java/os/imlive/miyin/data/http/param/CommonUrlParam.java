/*
 * Wraps one key string, which Gson writes under the JSON name h5Key.
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

public class CommonUrlParam {

    @SerializedName("h5Key")
    public String h5Key;

    public CommonUrlParam(String h5Key) {
        this.h5Key = h5Key;
    }
}
