/*
 * Parsed by Gson from the profile reply and passed between screens as a Parcelable. The nested
 * parts (base, detail, privacy, relation, live, room) are themselves written with writeParcelable,
 * so each of their types must be Parcelable as well. The Parcel constructor and writeToParcel must
 * handle the fields in the same order and with the same types; a field added to only one side, or
 * in another place, makes every later field read the wrong bytes. Only showCar has a setter, so it
 * is the one value that can be changed locally after parsing.
 */
package os.imlive.miyin.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A user's full profile as the server sends it: base, detail and privacy parts, the relation to
 * the viewer, counts and balances, the live or room the user is in, and the user's car (entrance
 * animation).
 */
public class UserInfo implements Parcelable {

    /**
     * Any of the nested parts may be null when the reply omits it; writeParcelable writes a null
     * marker and readParcelable returns null, so the gap survives a Parcel round trip.
     */
    @SerializedName("userBase")
    public UserBase userBase;

    @SerializedName("userDetail")
    public UserDetail userDetail;

    @SerializedName("userPrivacy")
    public UserPrivacy userPrivacy;

    @SerializedName("relation")
    public Relation relation;

    /**
     * Counts and balances are primitive longs and read as 0 when their keys are absent.
     */
    @SerializedName("fansCount")
    public long fansCount;

    @SerializedName("followCount")
    public long followCount;

    @SerializedName("coinBalance")
    public long coinBalance;

    @SerializedName("diamondBalance")
    public long diamondBalance;

    /**
     * writeStringList and createStringArrayList keep the entries in order and bring a null list
     * back as null.
     */
    @SerializedName("giftReceiveRankTop3Head")
    public List<String> giftReceiveRankTop3Head;

    /**
     * live and subScribeLiveInfo share the Live type but are separate fields, parceled one after
     * the other in this order.
     */
    @SerializedName("live")
    public Live live;

    @SerializedName("subScribeLiveInfo")
    public Live subScribeLiveInfo;

    @SerializedName("subScribeRoomInfo")
    public Room subScribeRoomInfo;

    /**
     * sayHi goes into the Parcel as one byte, 1 for true and 0 for false.
     */
    @SerializedName("sayHi")
    public boolean sayHi;

    @SerializedName("showCar")
    public int showCar;

    /**
     * carAnimationType and carAnimationUrl travel with the webp width, height and millisecond
     * ints, all of which are 0 when their keys are missing.
     */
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

    /**
     * The public no-argument constructor gives Gson a constructor to run when it creates an
     * instance.
     */
    public UserInfo() {
    }

    /**
     * Protected, so code outside the package and its subclasses rebuilds instances only through
     * CREATOR.
     */
    protected UserInfo(Parcel in) {
        // Read in the order writeToParcel writes.
        userBase = in.readParcelable(UserBase.class.getClassLoader());
        userDetail = in.readParcelable(UserDetail.class.getClassLoader());
        userPrivacy = in.readParcelable(UserPrivacy.class.getClassLoader());
        relation = in.readParcelable(Relation.class.getClassLoader());
        fansCount = in.readLong();
        followCount = in.readLong();
        coinBalance = in.readLong();
        diamondBalance = in.readLong();
        // createStringArrayList returns null when the writer wrote a null list.
        giftReceiveRankTop3Head = in.createStringArrayList();
        live = in.readParcelable(Live.class.getClassLoader());
        subScribeLiveInfo = in.readParcelable(Live.class.getClassLoader());
        subScribeRoomInfo = in.readParcelable(Room.class.getClassLoader());
        // Any nonzero byte reads back as true.
        sayHi = in.readByte() != 0;
        showCar = in.readInt();
        carAnimationType = in.readString();
        carAnimationUrl = in.readString();
        webpWidth = in.readInt();
        webpHeight = in.readInt();
        webpMillisecond = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable writes each part's class name ahead of its content, which the class
        // loaders in the Parcel constructor must be able to load.
        dest.writeParcelable(userBase, flags);
        dest.writeParcelable(userDetail, flags);
        dest.writeParcelable(userPrivacy, flags);
        dest.writeParcelable(relation, flags);
        dest.writeLong(fansCount);
        dest.writeLong(followCount);
        dest.writeLong(coinBalance);
        dest.writeLong(diamondBalance);
        dest.writeStringList(giftReceiveRankTop3Head);
        dest.writeParcelable(live, flags);
        dest.writeParcelable(subScribeLiveInfo, flags);
        dest.writeParcelable(subScribeRoomInfo, flags);
        dest.writeByte((byte) (sayHi ? 1 : 0));
        dest.writeInt(showCar);
        dest.writeString(carAnimationType);
        dest.writeString(carAnimationUrl);
        dest.writeInt(webpWidth);
        dest.writeInt(webpHeight);
        dest.writeInt(webpMillisecond);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this field by name when unparceling, so it must stay public, static and
     * called CREATOR.
     */
    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel in) {
            return new UserInfo(in);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };
}
