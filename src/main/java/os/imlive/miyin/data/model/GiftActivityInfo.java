/*
 * Carries activity data as Gson reads it: an activity type, a coin count, a reward count and a
 * link. It is Parcelable, and it writes and reads these four values in the same order. It has no
 * empty constructor, so the only way shown to build one is from a Parcel.
 */
package os.imlive.miyin.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * activityType : int 1幸运礼物活动 2连击活动
 * url : String
 * coinNum : long
 * rewardCount : long //连击中奖个数
 */

public class GiftActivityInfo implements Parcelable {


    @SerializedName("activityType")
    public int activityType;
    @SerializedName("coinNum")
    public long coinNum;
    @SerializedName("rewardCount")
    public long rewardCount;
    @SerializedName("url")
    public String url;

    /**
     * Reads an int, two longs and a string in the order writeToParcel writes them. A change to
     * either method must be mirrored in the other, or the values shift into the wrong fields.
     */
    public GiftActivityInfo(Parcel in) {
        activityType = in.readInt();
        coinNum = in.readLong();
        rewardCount = in.readLong();
        url = in.readString();
    }

    /**
     * Android uses this to rebuild instances from a Parcel and to make arrays of them.
     */
    public static final Creator<GiftActivityInfo> CREATOR = new Creator<GiftActivityInfo>() {
        @Override
        public GiftActivityInfo createFromParcel(Parcel in) {
            return new GiftActivityInfo(in);
        }

        @Override
        public GiftActivityInfo[] newArray(int size) {
            return new GiftActivityInfo[size];
        }
    };

    public int getActivityType() {
        return activityType;
    }

    public long getCoinNum() {
        return coinNum;
    }

    public long getRewardCount() {
        return rewardCount;
    }

    public String getUrl() {
        return url;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    public void setCoinNum(long coinNum) {
        this.coinNum = coinNum;
    }

    public void setRewardCount(long rewardCount) {
        this.rewardCount = rewardCount;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(activityType);
        parcel.writeLong(coinNum);
        parcel.writeLong(rewardCount);
        parcel.writeString(url);
    }
}
