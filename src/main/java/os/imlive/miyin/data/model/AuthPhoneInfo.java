/*
 * Gathers a user id, phone number, country code, SMS code, a way string and a card number and name
 * into one serializable object. Every field is public, and each getter or setter only reads or
 * assigns it, with no checks.
 */
package os.imlive.miyin.data.model;

import java.io.Serializable;

public class AuthPhoneInfo implements Serializable {

    /**
     * None of these fields carries a SerializedName annotation, unlike the neighbouring models.
     * Here uid is an int, while Ban stores its uid as a long.
     */
    public int uid;
    public String phoneNumber;
    public String contryCode;
    public String smsCode;
    public String way;
    public String cardNum;
    public String cardName;

    public String getCardName() {
        return cardName;
    }

    public String getCardNum() {
        return cardNum;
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

    public int getUid() {
        return uid;
    }

    public String getWay() {
        return way;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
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

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setWay(String way) {
        this.way = way;
    }
}
