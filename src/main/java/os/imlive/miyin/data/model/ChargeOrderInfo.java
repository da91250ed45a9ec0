/*
 * Gson result of creating a charge order. It carries the transaction id, the signature, a URL,
 * WeChat pay parameters, an int skipWay and a referer URL. Every field except refererUrl has a
 * setter.
 */
package os.imlive.miyin.data.model;

import com.google.gson.annotations.SerializedName;

public class ChargeOrderInfo {

    @SerializedName("transactionId")
    public String transactionId;

    @SerializedName("sign")
    public String sign;

    @SerializedName("url")
    public String url;

    @SerializedName("wxpayParam")
    public WeChatPayBean wxpayParam;

    @SerializedName("skipWay")
    public int skipWay;

    /**
     * The JSON key is "referer", but it is stored in refererUrl and can only be read through
     * getRefererUrl.
     */
    @SerializedName("referer")
    public String refererUrl;

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public WeChatPayBean getWxpayParam() {
        return wxpayParam;
    }

    public void setWxpayParam(WeChatPayBean wxpayParam) {
        this.wxpayParam = wxpayParam;
    }

    public int getSkipWay() {
        return skipWay;
    }

    public void setSkipWay(int skipWay) {
        this.skipWay = skipWay;
    }

    public String getRefererUrl() {
        return refererUrl;
    }
}
