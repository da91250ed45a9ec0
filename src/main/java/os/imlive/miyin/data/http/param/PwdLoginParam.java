/*
 * Holds the country code, phone number and password for a password login.
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

public class PwdLoginParam {

    /**
     * The JSON key is spelled contryCode, so changing it here would change the key that is sent.
     */
    @SerializedName("contryCode")
    public String mCountryCode;
    @SerializedName("phoneNumber")
    public String mPhone;
    @SerializedName("pwd")
    public String mPwd;

    public PwdLoginParam(String countryCode, String phone, String pwd) {
        mCountryCode = countryCode;
        mPhone = phone;
        mPwd = pwd;
    }
}
