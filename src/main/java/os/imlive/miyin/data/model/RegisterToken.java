/*
 * Holds the parsed "registerToken" value, plus a static token slot.
 */
package os.imlive.miyin.data.model;

import com.google.gson.annotations.SerializedName;

public class RegisterToken {

    /**
     * Shared by every instance; Gson skips static fields, so parsing never sets it.
     */
    public static String sToken;
    @SerializedName("registerToken")
    public String mRegisterToken;

    public String getRegisterToken() {
        return mRegisterToken;
    }
}
