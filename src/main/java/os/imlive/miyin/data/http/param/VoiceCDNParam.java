/*
 * Wraps one int flag in a body sent under the key flag.
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

public class VoiceCDNParam {

    @SerializedName("flag")
    public int flag;

    public VoiceCDNParam(int flag) {
        this.flag = flag;
    }
}
