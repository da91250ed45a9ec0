/*
 * Wraps the single smsCode JSON field, exposed through getSMSCode and setSMSCode.
 */
package os.imlive.miyin.data.model;

import com.google.gson.annotations.SerializedName;

public class SMSCode {

    @SerializedName("smsCode")
    public String mSMSCode;


    public String getSMSCode() {
        return mSMSCode;
    }

    public void setSMSCode(String smsCode) {
        mSMSCode = smsCode;
    }

}
