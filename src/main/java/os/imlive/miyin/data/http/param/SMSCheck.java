/*
 * Bundles a country code, phone number and SMS code with getters and setters. It carries no JSON
 * key annotations and implements Serializable, so it can be passed wherever Java serialization is
 * used. No null or format check is made on any value.
 */
package os.imlive.miyin.data.http.param;

import java.io.Serializable;

public class SMSCheck implements Serializable {

    public String contryCode;
    public String phoneNumber;
    public String smsCode;

    public SMSCheck(String contryCode, String phoneNumber, String smsCode) {
        this.contryCode = contryCode;
        this.phoneNumber = phoneNumber;
        this.smsCode = smsCode;
    }

    public String getContryCode() {
        return contryCode;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public void setContryCode(String contryCode) {
        this.contryCode = contryCode;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

}
