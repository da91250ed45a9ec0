/*
 * Gift message payload that Gson maps from the JSON keys in the annotations to m-prefixed fields,
 * so renaming a field leaves the wire format unchanged while editing an annotation changes it.
 * Getters and setters only copy values. Nothing here derives amount from price and count, or
 * checks them against each other.
 */
package os.imlive.miyin.data.im.payload.chat;

import com.google.gson.annotations.SerializedName;

/**
 * The class has no toJson method, unlike ChatAudio and ChatExpression, so serializing it is up to
 * the caller.
 */
public class ChatGift {
    @SerializedName("amount")
    public long mAmount;
    @SerializedName("count")
    public long mCount;
    @SerializedName("giftIconUrl")
    public String mGiftIconUrl;
    @SerializedName("giftName")
    public String mGiftName;
    @SerializedName("price")
    public long mPrice;
    @SerializedName("priceUnitIconUrl")
    public String mPriceUnitIconUrl;
    @SerializedName("priceUnitName")
    public String mPriceUnitName;
    @SerializedName("text")
    public String mText;
    @SerializedName("textInList")
    public String mTextInList;

    /**
     * Unlike the long money fields above, this one is an int, so a JSON number beyond the int
     * range makes Gson parsing fail instead of fitting.
     */
    @SerializedName("revenueAmount")
    public int revenueAmount;

    public long getAmount() {
        return mAmount;
    }

    public long getCount() {
        return mCount;
    }

    public String getGiftIconUrl() {
        return mGiftIconUrl;
    }

    public String getGiftName() {
        return mGiftName;
    }

    public long getPrice() {
        return mPrice;
    }

    public String getPriceUnitIconUrl() {
        return mPriceUnitIconUrl;
    }

    public String getPriceUnitName() {
        return mPriceUnitName;
    }

    public String getText() {
        return mText;
    }

    public String getTextInList() {
        return mTextInList;
    }

    public void setAmount(long amount) {
        mAmount = amount;
    }

    public void setCount(long count) {
        mCount = count;
    }

    public void setGiftIconUrl(String giftIconUrl) {
        mGiftIconUrl = giftIconUrl;
    }

    public void setGiftName(String giftName) {
        mGiftName = giftName;
    }

    public void setPrice(long price) {
        mPrice = price;
    }

    public void setPriceUnitIconUrl(String priceUnitIconUrl) {
        mPriceUnitIconUrl = priceUnitIconUrl;
    }

    public void setPriceUnitName(String priceUnitName) {
        mPriceUnitName = priceUnitName;
    }

    public void setText(String text) {
        mText = text;
    }

    public void setTextInList(String textInList) {
        mTextInList = textInList;
    }

    public int getRevenueAmount() {
        return revenueAmount;
    }

    public void setRevenueAmount(int revenueAmount) {
        this.revenueAmount = revenueAmount;
    }


}
