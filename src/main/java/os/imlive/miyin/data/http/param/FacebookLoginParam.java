/*
 * Wraps one token string, held in the field mToken, which Gson writes under the key accessToken.
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

public class FacebookLoginParam {

    @SerializedName("accessToken")
    public String mToken;

    public FacebookLoginParam(String token) {
        this.mToken = token;
    }
}
