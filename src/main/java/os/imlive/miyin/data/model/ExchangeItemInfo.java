/*
 * One exchange option that Gson reads from JSON: a catalogCode, a score and a jewel amount.
 */
package os.imlive.miyin.data.model;

import com.google.gson.annotations.SerializedName;

public class ExchangeItemInfo {
    @SerializedName("catalogCode")
    public String catalogCode;
    /**
     * The JSON key score fills glamour, and jewel fills gold, so the field names differ from their
     * keys.
     */
    @SerializedName("score")
    public int glamour;          //魅力值
    @SerializedName("jewel")
    public long gold;            //钻石

    public String getCatalogCode() {
        return catalogCode;
    }

    public int getGlamour() {
        return glamour;
    }

    public long getGold() {
        return gold;
    }

    public void setCatalogCode(String catalogCode) {
        this.catalogCode = catalogCode;
    }

    public void setGlamour(int glamour) {
        this.glamour = glamour;
    }

    /**
     * setGold takes an int and widens it to the long field, so values beyond the int range can
     * arrive from JSON but cannot be set through this method.
     */
    public void setGold(int gold) {
        this.gold = gold;
    }
}
