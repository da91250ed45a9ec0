/*
 * Wraps a single boolean, sent as the JSON value of "enable".
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

public class SwitchEnableParam {
    @SerializedName("enable")
    public boolean enable;

    public SwitchEnableParam(boolean enable) {
        this.enable = enable;
    }
}
