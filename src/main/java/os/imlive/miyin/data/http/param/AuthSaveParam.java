/*
 * Mutable request body holding a card name and number, a phone number with country code, an SMS
 * code with a boolean flag, a nonce and an order id. Each field is public and also has a getter
 * and setter. Gson writes the fields under their @SerializedName keys.
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

public class AuthSaveParam {

    @SerializedName("cardName")
    public String cardName;
    @SerializedName("cardNum")
    public String cardNum;
    @SerializedName("contryCode")
    public String contryCode;
    @SerializedName("nonce")
    public String nonce;
    @SerializedName("orderId")
    public String orderId;
    @SerializedName("phoneNum")
    public String phoneNum;
    @SerializedName("smsCode")
    public String smsCode;
    /**
     * A primitive that defaults to false when never set, so it always appears in the JSON, unlike
     * null strings, which Gson leaves out under its default settings.
     */
    @SerializedName("smsCodeFlag")
    public boolean smsCodeFlag;

    public String getCardName() {
        return cardName;
    }

    public String getCardNum() {
        return cardNum;
    }

    public String getContryCode() {
        return contryCode;
    }

    public String getNonce() {
        return nonce;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public boolean isSmsCodeFlag() {
        return smsCodeFlag;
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

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public void setSmsCodeFlag(boolean smsCodeFlag) {
        this.smsCodeFlag = smsCodeFlag;
    }

    @Override
    public String toString() {
        // Lists all eight fields by value, and a null string prints as 'null' inside the quotes.
        return "AuthSaveParam{" +
                "phoneNum='" + phoneNum + '\'' +
                ", contryCode='" + contryCode + '\'' +
                ", cardName='" + cardName + '\'' +
                ", cardNum='" + cardNum + '\'' +
                ", smsCode='" + smsCode + '\'' +
                ", smsCodeFlag=" + smsCodeFlag +
                ", nonce='" + nonce + '\'' +
                ", orderId='" + orderId + '\'' +
                '}';
    }
}
