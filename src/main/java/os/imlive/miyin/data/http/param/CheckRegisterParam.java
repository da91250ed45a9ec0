/*
 * Request body with a country code and a phone number, serialized as contryCode and phoneNumber,
 * which differ from the Java field names.
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

public class CheckRegisterParam {

    @SerializedName("contryCode")
    public String mCountryCode;
    @SerializedName("phoneNumber")
    public String mPhone;

    public CheckRegisterParam(String mCountryCode, String mPhone) {
        this.mCountryCode = mCountryCode;
        this.mPhone = mPhone;
    }
}
