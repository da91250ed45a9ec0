/*
 * Models one gift that Gson reads from JSON, plus three local fields the app sets: page, position
 * and isEmpty. Being Parcelable, it is copied through a Parcel. writeToParcel writes seventeen
 * values, and the Gift(Parcel) constructor reads them back in the same order; CREATOR calls that
 * constructor. A field added to one side must be added to the other at the same position, or every
 * later value is read into the wrong field.
 */
package os.imlive.miyin.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Gift implements Parcelable {

    /**
     * bid and gid are separate long ids: setmid writes mBid and setGid writes mGid.
     */
    @SerializedName(value = "bid")
    public long mBid;

    @SerializedName(value = "gid")
    public long mGid;

    @SerializedName(value = "name")
    public String mName;

    @SerializedName(value = "description")
    public String mDescription;

    @SerializedName(value = "iconUrl")
    public String mIconUrl;

    /**
     * Price is an int while count is a long, and the unit for the price comes as a separate string
     * in priceUnit.
     */
    @SerializedName(value = "price")
    public int mPrice;

    @SerializedName(value = "priceUnit")
    public String mPriceUnit;

    @SerializedName(value = "count")
    public long mCount;

    @SerializedName("bursts")
    public int bursts;

    @SerializedName("label")
    public String label;

    @SerializedName("vipLabel")
    public String vipLabel;

    @SerializedName("bagLuckGiftDescribe")
    public String bagLuckGiftDescribe;//背包幸运礼物文案

    @SerializedName("luckGiftDescribe")
    public String luckGiftDescribe;

    /**
     * No setter writes type, so it changes only through Gson, the parcel or direct access to the
     * public field.
     */
    @SerializedName("type")
    public int type;//礼物类型：0幸运礼物，1不带走礼物

    //用于活动标签：0无标签,1首充,2热卖,3特惠
    @SerializedName("activityType")
    public int activityType;

    /**
     * page and position have no SerializedName, but both are written to the parcel, so values set
     * before a gift is passed on survive the copy.
     */
    public int page;

    public int position;

    /**
     * Defaults to false and is not written to the parcel, so a gift rebuilt from a Parcel comes
     * back with false whatever the sender held.
     */
    public boolean isEmpty = false;

    /**
     * The empty constructor lets Gson and callers build a gift first and fill its fields
     * afterwards.
     */
    public Gift() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: bid, gid, name, description, icon, price,
     * unit, count, bursts, page, position, label, vipLabel, the two describe strings, type and
     * then activityType.
     */
    public Gift(Parcel in) {
        mBid = in.readLong();
        mGid = in.readLong();
        mName = in.readString();
        mDescription = in.readString();
        mIconUrl = in.readString();
        mPrice = in.readInt();
        mPriceUnit = in.readString();
        mCount = in.readLong();
        bursts = in.readInt();
        page = in.readInt();
        position = in.readInt();
        label = in.readString();
        vipLabel = in.readString();
        bagLuckGiftDescribe = in.readString();
        luckGiftDescribe = in.readString();
        type = in.readInt();
        activityType = in.readInt();
    }

    /**
     * Parcelable requires this static field. Android calls createFromParcel to rebuild a Gift and
     * newArray to make typed arrays.
     */
    public static final Creator<Gift> CREATOR = new Creator<Gift>() {
        @Override
        public Gift createFromParcel(Parcel in) {
            return new Gift(in);
        }

        @Override
        public Gift[] newArray(int size) {
            return new Gift[size];
        }
    };


    public int getActivityType() {
        return activityType;
    }

    public String getBagLuckGiftDescribe() {
        return bagLuckGiftDescribe;
    }

    public long getBid() {
        return mBid;
    }

    public int getBursts() {
        return bursts;
    }

    public long getCount() {
        return mCount;
    }

    public String getDescription() {
        return mDescription;
    }

    public long getGid() {
        return mGid;
    }

    public String getIconUrl() {
        return mIconUrl;
    }

    public String getLabel() {
        return label;
    }

    public String getLuckGiftDescribe() {
        return luckGiftDescribe;
    }

    public String getName() {
        return mName;
    }

    public int getPage() {
        return page;
    }

    public int getPosition() {
        return position;
    }

    public int getPrice() {
        return mPrice;
    }

    public String getPriceUnit() {
        return mPriceUnit;
    }

    public int getType() {
        return type;
    }

    public String getVipLabel() {
        return vipLabel;
    }

    public boolean isEmpty() {
        return isEmpty;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    public void setBagLuckGiftDescribe(String bagLuckGiftDescribe) {
        this.bagLuckGiftDescribe = bagLuckGiftDescribe;
    }

    public void setBursts(int bursts) {
        this.bursts = bursts;
    }

    public void setCount(long count) {
        mCount = count;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public void setEmpty(boolean empty) {
        isEmpty = empty;
    }

    public void setGid(long gid) {
        mGid = gid;
    }

    public void setIconUrl(String iconUrl) {
        mIconUrl = iconUrl;
    }

    public void setLuckGiftDescribe(String luckGiftDescribe) {
        this.luckGiftDescribe = luckGiftDescribe;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setPrice(int price) {
        mPrice = price;
    }

    public void setPriceUnit(String priceUnit) {
        mPriceUnit = priceUnit;
    }

    public void setmid(long mid) {
        mBid = mid;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(mBid);
        parcel.writeLong(mGid);
        parcel.writeString(mName);
        parcel.writeString(mDescription);
        parcel.writeString(mIconUrl);
        parcel.writeInt(mPrice);
        parcel.writeString(mPriceUnit);
        parcel.writeLong(mCount);
        parcel.writeInt(bursts);
        parcel.writeInt(page);
        parcel.writeInt(position);
        parcel.writeString(label);
        parcel.writeString(vipLabel);
        parcel.writeString(bagLuckGiftDescribe);
        parcel.writeString(luckGiftDescribe);
        parcel.writeInt(type);
        parcel.writeInt(activityType);
    }
}
