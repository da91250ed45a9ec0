/*
 * Holds the country code, phone number and an authenticate string for requesting an SMS code, sent
 * under the JSON keys "contryCode", "phoneNumber" and "authenticate".
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

/**
 * 获取验证码入参
 */
public class SMSParam {
    @SerializedName("contryCode")
    public String mCountryCode;
    @SerializedName("phoneNumber")
    public String mPhone ;
    @SerializedName("authenticate")
    public String mAuthenticate;
    public SMSParam(String countryCode, String phone, String authenticate) {
        this.mCountryCode = countryCode;
        this.mPhone = phone;
        this.mAuthenticate=authenticate;
    }
}
