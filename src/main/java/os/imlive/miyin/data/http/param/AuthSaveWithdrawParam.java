/*
 * Mutable request body with a card name and number, front and back URLs, a nonce and an order id,
 * each a String with a getter and setter. Gson writes them under their @SerializedName keys, and
 * under its default settings it leaves out fields that are still null.
 */
package os.imlive.miyin.data.http.param;

import com.google.gson.annotations.SerializedName;

public class AuthSaveWithdrawParam {

    @SerializedName("backUrl")
    public String backUrl;
    @SerializedName("cardName")
    public String cardName;
    @SerializedName("cardNum")
    public String cardNum;
    @SerializedName("frontUrl")
    public String frontUrl;
    @SerializedName("nonce")
    public String nonce;
    @SerializedName("orderId")
    public String orderId;

    public String getBackUrl() {
        return backUrl;
    }

    public String getCardName() {
        return cardName;
    }

    public String getCardNum() {
        return cardNum;
    }

    public String getFrontUrl() {
        return frontUrl;
    }

    public String getNonce() {
        return nonce;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setBackUrl(String backUrl) {
        this.backUrl = backUrl;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public void setFrontUrl(String frontUrl) {
        this.frontUrl = frontUrl;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
