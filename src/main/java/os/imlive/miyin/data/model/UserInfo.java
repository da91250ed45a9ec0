package os.imlive.miyin.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A user's full profile as the server sends it: base, detail and privacy parts, the relation to
 * the viewer, counts and balances, the live or room the user is in, and the user's car (entrance
 * animation).
 */
public class UserInfo {

    @SerializedName("userBase")
    public UserBase userBase;

    @SerializedName("userDetail")
    public UserDetail userDetail;

    @SerializedName("userPrivacy")
    public UserPrivacy userPrivacy;

    @SerializedName("relation")
    public Relation relation;

    @SerializedName("fansCount")
    public long fansCount;

    @SerializedName("followCount")
    public long followCount;

    @SerializedName("coinBalance")
    public long coinBalance;

    @SerializedName("diamondBalance")
    public long diamondBalance;

    @SerializedName("giftReceiveRankTop3Head")
    public List<String> giftReceiveRankTop3Head;

    @SerializedName("live")
    public Live live;

    @SerializedName("subScribeLiveInfo")
    public Live subScribeLiveInfo;

    @SerializedName("subScribeRoomInfo")
    public Room subScribeRoomInfo;

    @SerializedName("sayHi")
    public boolean sayHi;

    @SerializedName("showCar")
    public int showCar;

    @SerializedName("carAnimationType")
    public String carAnimationType;

    @SerializedName("carAnimationUrl")
    public String carAnimationUrl;

    @SerializedName("webpWidth")
    public int webpWidth;

    @SerializedName("webpHeight")
    public int webpHeight;

    @SerializedName("webpMillisecond")
    public int webpMillisecond;

    public String getCarAnimationType() {
        return carAnimationType;
    }

    public String getCarAnimationUrl() {
        return carAnimationUrl;
    }

    public long getCoinBalance() {
        return coinBalance;
    }

    public long getDiamondBalance() {
        return diamondBalance;
    }

    public long getFansCount() {
        return fansCount;
    }

    public long getFollowCount() {
        return followCount;
    }

    public List<String> getGiftReceiveRankTop3Head() {
        return giftReceiveRankTop3Head;
    }

    public Live getLive() {
        return live;
    }

    public Relation getRelation() {
        return relation;
    }

    public int getShowCar() {
        return showCar;
    }

    public Live getSubScribeLiveInfo() {
        return subScribeLiveInfo;
    }

    public Room getSubScribeRoomInfo() {
        return subScribeRoomInfo;
    }

    public UserBase getUserBase() {
        return userBase;
    }

    public UserDetail getUserDetail() {
        return userDetail;
    }

    public UserPrivacy getUserPrivacy() {
        return userPrivacy;
    }

    public int getWebpHeight() {
        return webpHeight;
    }

    public int getWebpMillisecond() {
        return webpMillisecond;
    }

    public int getWebpWidth() {
        return webpWidth;
    }

    public boolean isSayHi() {
        return sayHi;
    }

    public void setShowCar(int showCar) {
        this.showCar = showCar;
    }
}
