/*
 * Bundles a country code and two token strings, which Gson maps to the keys contryCode, token and
 * accessToken.
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

public class ClickSMSParam {

    /**
     * The JSON key is the annotation string, spelled as shown; renaming the field leaves the key
     * unchanged.
     */
    @SerializedName("contryCode")
    public String mCountryCode;

    @SerializedName("token")
    public String token;

    @SerializedName("accessToken")
    public String accessToken;

    public ClickSMSParam(String mCountryCode, String token, String accessToken) {
        this.mCountryCode = mCountryCode;
        this.token = token;
        this.accessToken = accessToken;
    }
}
