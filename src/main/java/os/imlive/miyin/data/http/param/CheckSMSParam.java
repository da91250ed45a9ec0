/*
 * Request body with a country code, a phone number and an SMS code. Gson uses the keys contryCode,
 * phoneNumber and smsCode rather than the field names, and the constructor takes the values in
 * that order.
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

public class CheckSMSParam {

    @SerializedName("contryCode")
    public String mCountryCode;
    @SerializedName("phoneNumber")
    public String mPhone;
    @SerializedName("smsCode")
    public String mSMSCode;

    public CheckSMSParam(String mCountryCode, String mPhone, String mSMSCode) {
        this.mCountryCode = mCountryCode;
        this.mPhone = mPhone;
        this.mSMSCode = mSMSCode;
    }
}
