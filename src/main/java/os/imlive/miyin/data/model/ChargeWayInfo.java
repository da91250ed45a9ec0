/*
 * Describes one way to pay for a charge item, as three strings read from JSON: catalogCode, subWay
 * and way. The class also declares string constants, which its own comments split into H5 charge
 * ways (WeChat, Alipay, Pcoin) and mobile-payment order kinds (WeChat, Alipay). Nothing in this
 * class compares the fields with those constants.
 */
package os.imlive.miyin.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ChargeWayInfo implements Serializable {


    //充值途径常量
    /**
     * h5嵌套只用微信充值途径
     */
    public static final String CHARE_WAY_WX = "WEIXINH5_MY";

    /**
     * h5嵌套只用支付宝充值途径
     */
    public static final String CHARE_WAY_ALI = "ALIPAYH5_MY";

    /**
     * 充值Pcoin
     */
    public static final String CHARE_WAY_PCOIN = "PCOINH5";

    //充值方式订单常量
    /**
     * 移动支付 微信
     */
    public static final String CHARE_PAY_WX = "WEIXIN";

    /**
     * 移动支付 支付宝
     */
    public static final String CHARE_PAY_ALI = "ALIPAY";


    @SerializedName("catalogCode")
    public String catalogCode;

    @SerializedName("subWay")
    public String subWay;

    @SerializedName("way")
    public String way;

    public String getCatalogCode() {
        return catalogCode;
    }

    public void setCatalogCode(String catalogCode) {
        this.catalogCode = catalogCode;
    }

    public String getSubWay() {
        return subWay;
    }

    public void setSubWay(String subWay) {
        this.subWay = subWay;
    }

    public String getWay() {
        return way;
    }

    public void setWay(String way) {
        this.way = way;
    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes, so a null prints as 'null' and an empty string
        // prints as ''.
        return "ChargeWayInfo{" +
                "catalogCode='" + catalogCode + '\'' +
                ", subWay='" + subWay + '\'' +
                ", way='" + way + '\'' +
                '}';
    }
}
