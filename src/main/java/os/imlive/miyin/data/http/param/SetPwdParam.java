/*
 * Carries a country code, phone number, SMS code and a pwd string for a password-setting request,
 * sent under the annotated keys. The password is stored as a plain String with no check.
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

/**
 * 设置密码入参
 */
public class SetPwdParam {
    @SerializedName("contryCode")
    public String mCountryCode;
    @SerializedName("phoneNumber")
    public String mPhone;
    @SerializedName("smsCode")
    public String mSMSCode;
    @SerializedName("pwd")
    public String mPwd;

    public SetPwdParam(String countryCode, String phone, String smsCode, String pwd) {
        this.mCountryCode = countryCode;
        this.mPhone = phone;
        this.mSMSCode = smsCode;
        this.mPwd=pwd;
    }
}
