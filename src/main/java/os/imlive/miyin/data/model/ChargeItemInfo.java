/*
 * One purchasable charge option: the amount, the price with its unit, the award amount, and the
 * charge ways that can pay for it. The fields are read from JSON by Gson, except customizePrice,
 * which has no @SerializedName and so uses its own field name. Being Serializable, the object can
 * be passed whole, and toString prints every field for logs.
 */
package os.imlive.miyin.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ChargeItemInfo implements Serializable {


    @SerializedName("amount")
    public int amount;

    @SerializedName("price")
    public int price;

    @SerializedName("priceUnit")
    public String priceUnit;

    @SerializedName("awardAmount")
    public int awardAmount;

    @SerializedName("list")
    public List<ChargeWayInfo> list;

    /**
     * 自定义金额
     */
    public boolean customizePrice = false;

    public boolean isCustomizePrice() {
        return customizePrice;
    }

    public void setCustomizePrice(boolean customizePrice) {
        this.customizePrice = customizePrice;
    }

    /**
     * Assigns all six fields directly. The list reference is kept as given, so later changes made
     * through the caller's list show up here too.
     */
    public ChargeItemInfo(int amount, int price, String priceUnit, int awardAmount, List<ChargeWayInfo> list, boolean customizePrice) {
        this.amount = amount;
        this.price = price;
        this.priceUnit = priceUnit;
        this.awardAmount = awardAmount;
        this.list = list;
        this.customizePrice = customizePrice;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getAwardAmount() {
        return awardAmount;
    }

    public void setAwardAmount(int awardAmount) {
        this.awardAmount = awardAmount;
    }

    public List<ChargeWayInfo> getList() {
        return list;
    }

    public void setList(List<ChargeWayInfo> list) {
        this.list = list;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getPriceUnit() {
        return priceUnit;
    }

    public void setPriceUnit(String priceUnit) {
        this.priceUnit = priceUnit;
    }

    @Override
    public String toString() {
        // The list is printed with its own toString, so each nested ChargeWayInfo shows its
        // catalogCode, subWay and way, and a null list prints as "null".
        return "ChargeItemInfo{" +
                "amount=" + amount +
                ", price=" + price +
                ", priceUnit='" + priceUnit + '\'' +
                ", awardAmount=" + awardAmount +
                ", list=" + list +
                ", customizePrice=" + customizePrice +
                '}';
    }
}
