/*
 * Holds a user's base profile, which Gson fills from the JSON keys named in @SerializedName, and
 * carries it across Android Parcel boundaries. The Parcel constructor and writeToParcel form one
 * flat record. Its field order differs from the order of the declarations, so the two methods must
 * be changed together, field for field. Identity rests on mUid alone: equals and hashCode ignore
 * every other field, so two copies with different names or levels still match in sets and maps.
 * Fields are public, and the getters and setters read and write them directly, with no checks or
 * copies.
 */
package os.imlive.miyin.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * 用户基础信息
 */
public class UserBase implements Parcelable {

    /**
     * Android uses this static CREATOR to rebuild instances from a Parcel. createFromParcel hands
     * the Parcel to the Parcel constructor, and newArray only allocates an array whose slots are
     * all null.
     */
    public static final Creator<UserBase> CREATOR = new Creator<UserBase>() {
        @Override
        public UserBase createFromParcel(Parcel in) {
            return new UserBase(in);
        }

        @Override
        public UserBase[] newArray(int size) {
            return new UserBase[size];
        }
    };
    @SerializedName("country")
    public String mCountry;
    @SerializedName("gender")
    public String mGender;
    @SerializedName("head")
    public String mAvatar;
    @SerializedName("headwearUrl")
    public String headwearUrl;
    @SerializedName("levelIconUrl")
    public String mLevelIcon;
    @SerializedName("name")
    public String mName;
    /**
     * The short id is kept apart from mUid and plays no part in equality or hashing.
     */
    @SerializedName("shortId")
    public long mShortId;
    /**
     * This is the identity key and the only field that equals and hashCode compare.
     */
    @SerializedName("uid")
    public long mUid;
    // VIP标签
    @SerializedName("vipLabel")
    public LabelInfo vipLabel;
    // 土豪
    @SerializedName("richLabel")
    public LabelInfo richLabel;
    // 美女
    @SerializedName("glamourLabel")
    public LabelInfo glamourLabel;
    // 土豪等级
    @SerializedName("richLevel")
    public int richLevel;
    // 魅力等级
    @SerializedName("glamourLevel")
    public int glamourLevel;
    /**
     * Held as text, unlike the int levels richLevel, glamourLevel and wealthLevel, so callers
     * compare it as a String.
     */
    @SerializedName("vipLevel")
    public String vipLevel;
    // 吉祥号
    @SerializedName("auspiciousNum")
    public long liangNum;
    // 吉祥号标签
    @SerializedName("auspiciousLabel")
    public LabelInfo liangLabel;
    // 吉祥号配置
    @SerializedName("auspiciousConfig")
    public AuspiciousConfig liangConfig;
    // 梅花标签
    @SerializedName("beautyName")
    public String plumFlowerTag;
    // 新用户标签
    @SerializedName("newUserLabel")
    public LabelInfo newUserLabel;
    // 展示标签
    @SerializedName("listLabel")
    public List<LabelInfo> listLabel;
    /**
     * A long here, while UserDetail keeps its own int age, filled from a different JSON object.
     */
    @SerializedName("age")
    public long age;
    @SerializedName("vipImage")
    public String vipImage;
    //    是否能 使用用户隐身功能
    @SerializedName("canUseHide")
    public boolean canUseHide;
    //    是否在隐身
    @SerializedName("isHideUser")
    public boolean isHideUser;
    //    是否真爱用户
    @SerializedName("isTrueLove")
    public boolean isTrueLove;
    @SerializedName("role")
    public String role;
    @SerializedName("wealthLevel")
    public int wealthLevel;
    @SerializedName("iconUrl")
    public String iconUrl;
    @SerializedName("forbidden")
    public boolean forbidden;
    @SerializedName("subscribe")
    public boolean subscribe;
    @SerializedName("app")
    public String app;
    @SerializedName("remain")
    public int remain;
    @SerializedName("vipTag")
    public String vipTag;
    @SerializedName("anchorLevelInfo")
    public AnchorLevel anchorLevelInfo;

    /**
     * Gson uses this no-arg constructor when it is present, and code can use it to build an
     * instance by hand. Every field starts at its Java default: null, 0 or false.
     */
    public UserBase() {
    }

    /**
     * A Parcel holds no field names, so values must be read in exactly the sequence writeToParcel
     * writes them. One read out of step shifts every later value and can misread types, for
     * example a long taken from the bytes of two ints.
     */
    public UserBase(Parcel in) {
        mCountry = in.readString();
        mGender = in.readString();
        mAvatar = in.readString();
        headwearUrl = in.readString();
        mLevelIcon = in.readString();
        mName = in.readString();
        // richLevel and glamourLevel come here, before vipLevel and the three longs, to mirror
        // writeToParcel rather than the field declarations.
        richLevel = in.readInt();
        glamourLevel = in.readInt();
        vipLevel = in.readString();
        mShortId = in.readLong();
        mUid = in.readLong();
        liangNum = in.readLong();
        plumFlowerTag = in.readString();
        vipImage = in.readString();
        // readParcelable gives back null where the writer wrote null, so an absent label stays
        // null after the round trip.
        vipLabel = in.readParcelable(LabelInfo.class.getClassLoader());
        richLabel = in.readParcelable(LabelInfo.class.getClassLoader());
        glamourLabel = in.readParcelable(LabelInfo.class.getClassLoader());
        liangLabel = in.readParcelable(LabelInfo.class.getClassLoader());
        liangConfig = in.readParcelable(AuspiciousConfig.class.getClassLoader());
        newUserLabel = in.readParcelable(LabelInfo.class.getClassLoader());
        Parcelable[] data = in.readParcelableArray(Banner.class.getClassLoader());
        // A null array restores a null list, which keeps it distinct from an empty one. Otherwise
        // the Parcelable[] is copied into a LabelInfo[] so the list is typed, and Arrays.asList
        // wraps it in a fixed-size list; add or remove on it throws UnsupportedOperationException.
        this.listLabel = data == null ? null : Arrays.asList(Arrays.copyOf(data, data.length, LabelInfo[].class));
        age = in.readLong();
        // Each boolean travels as one byte, and any nonzero byte reads as true, which matches the
        // 1 or 0 that writeToParcel writes.
        canUseHide = in.readByte() != 0;
        isHideUser = in.readByte() != 0;
        isTrueLove = in.readByte() != 0;
        iconUrl = in.readString();
        vipTag = in.readString();
        app = in.readString();
        remain = in.readInt();
        subscribe = in.readByte() != 0;
        // These fields follow the hide flags and string fields in the stream. A new field must
        // take the same position in both this constructor and writeToParcel.
        anchorLevelInfo = in.readParcelable(AnchorLevel.class.getClassLoader());
        role = in.readString();
        wealthLevel = in.readInt();
        forbidden = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the record the Parcel constructor reads back. It runs six strings,
        // the two int levels, vipLevel, the three longs, two strings, then the nested labels and
        // the remaining fields.
        dest.writeString(mCountry);
        dest.writeString(mGender);
        dest.writeString(mAvatar);
        dest.writeString(headwearUrl);
        dest.writeString(mLevelIcon);
        dest.writeString(mName);
        dest.writeInt(richLevel);
        dest.writeInt(glamourLevel);
        dest.writeString(vipLevel);
        dest.writeLong(mShortId);
        dest.writeLong(mUid);
        dest.writeLong(liangNum);
        dest.writeString(plumFlowerTag);
        dest.writeString(vipImage);
        dest.writeParcelable(vipLabel, flags);
        dest.writeParcelable(richLabel, flags);
        dest.writeParcelable(glamourLabel, flags);
        dest.writeParcelable(liangLabel, flags);
        dest.writeParcelable(liangConfig, flags);
        dest.writeParcelable(newUserLabel, flags);
        // The list becomes a LabelInfo[] for writeParcelableArray. A null list is written as null,
        // and an empty list as a zero-length array, which reads back as an empty list.
        dest.writeParcelableArray(listLabel == null ? null : listLabel.toArray(new LabelInfo[listLabel.size()]), flags);
        dest.writeLong(age);
        dest.writeByte((byte) (canUseHide ? 1 : 0));
        dest.writeByte((byte) (isHideUser ? 1 : 0));
        dest.writeByte((byte) (isTrueLove ? 1 : 0));
        dest.writeString(iconUrl);
        dest.writeString(vipTag);
        dest.writeString(app);
        dest.writeInt(remain);
        dest.writeByte((byte) (subscribe ? 1 : 0));
        dest.writeParcelable(anchorLevelInfo, flags);
        dest.writeString(role);
        dest.writeInt(wealthLevel);
        dest.writeByte((byte) (forbidden ? 1 : 0));
    }

    @Override
    public boolean equals(Object o) {
        // The same reference returns true at once. Null or any other runtime class, subclasses
        // included, is never equal, because getClass is compared rather than instanceof.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        UserBase userBase = (UserBase) o;
        // Only mUid decides equality: two instances with mUid 42 but different names or avatars
        // are equal.
        return mUid == userBase.mUid;
    }

    @Override
    public int hashCode() {
        // Hashes only the boxed mUid, so equal objects share a hash as HashMap and HashSet
        // require.
        return Objects.hash(mUid);
    }

    /**
     * 获取年龄
     */
    public long getAge() {
        return age;
    }

    public AnchorLevel getAnchorLevelInfo() {
        return anchorLevelInfo;
    }

    public String getApp() {
        return app;
    }

    /**
     * 获取头像URL
     */
    public String getAvatar() {
        return mAvatar;
    }

    public boolean getCanUseHide() {
        return canUseHide;
    }

    /**
     * 获取国家
     */
    public String getCountry() {
        return mCountry;
    }

    /**
     * 获取性别
     */
    public String getGender() {
        return mGender;
    }

    /**
     * 获取美女标签
     */
    public LabelInfo getGlamourLabel() {
        return glamourLabel;
    }

    /**
     * 获取魅力等级
     */
    public int getGlamourLevel() {
        return glamourLevel;
    }

    public String getHeadwearUrl() {
        return headwearUrl;
    }

    public boolean getHideUser() {
        return isHideUser;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    /**
     * 获取等级ICON
     */
    public String getLevelIcon() {
        return mLevelIcon;
    }

    public AuspiciousConfig getLiangConfig() {
        return liangConfig;
    }

    public LabelInfo getLiangLabel() {
        return liangLabel;
    }

    public long getLiangNum() {
        return liangNum;
    }

    public List<LabelInfo> getListLabel() {
        // Returns the held list itself, so a caller's changes show up in this object. After
        // unparceling, the list is fixed-size.
        return listLabel;
    }

    /**
     * 获取昵称
     */
    public String getName() {
        return mName;
    }

    public LabelInfo getNewUserLabel() {
        return newUserLabel;
    }

    public String getPlumFlowerTag() {
        return plumFlowerTag;
    }

    public int getRemain() {
        return remain;
    }

    public LabelInfo getRichLabel() {
        return richLabel;
    }

    /**
     * 获取土豪等级
     */
    public int getRichLevel() {
        return richLevel;
    }

    public String getRole() {
        return role;
    }

    /**
     * 获取短ID
     */
    public long getShortId() {
        return mShortId;
    }

    public boolean getTrueLove() {
        return isTrueLove;
    }

    /**
     * 获取用户ID
     */
    public long getUid() {
        return mUid;
    }

    public String getVipImage() {
        return vipImage;
    }

    /**
     * 获取VIP标签Conf
     */
    public LabelInfo getVipLabel() {
        return vipLabel;
    }

    /**
     * 获取VIP等级
     */
    public String getVipLevel() {
        return vipLevel;
    }

    public String getVipTag() {
        return vipTag;
    }

    public int getWealthLevel() {
        return wealthLevel;
    }

    public boolean isForbidden() {
        return forbidden;
    }

    public boolean isSubscribe() {
        return subscribe;
    }

    public void setAge(long age) {
        this.age = age;
    }

    public void setAnchorLevelInfo(AnchorLevel anchorLevelInfo) {
        this.anchorLevelInfo = anchorLevelInfo;
    }

    public void setApp(String app) {
        this.app = app;
    }

    /**
     * 设置头像URL
     */
    public void setAvatar(String avatar) {
        mAvatar = avatar;
    }

    public void setCanUseHide(boolean canUseHide) {
        this.canUseHide = canUseHide;
    }

    /**
     * 设置国家
     */
    public void setCountry(String country) {
        mCountry = country;
    }

    public void setForbidden(boolean forbidden) {
        this.forbidden = forbidden;
    }

    /**
     * 设置性别
     */
    public void setGender(String gender) {
        mGender = gender;
    }

    public void setGlamourLabel(LabelInfo glamourLabel) {
        this.glamourLabel = glamourLabel;
    }

    /**
     * 设置魅力等级
     */
    public void setGlamourLevel(int glamourLevel) {
        this.glamourLevel = glamourLevel;
    }

    public void setHeadwearUrl(String headwearUrl) {
        this.headwearUrl = headwearUrl;
    }

    public void setHideUser(boolean hideUser) {
        isHideUser = hideUser;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    /**
     * 设置等级ICON
     */
    public void setLevelIcon(String levelIcon) {
        mLevelIcon = levelIcon;
    }

    public void setLiangConfig(AuspiciousConfig liangConfig) {
        this.liangConfig = liangConfig;
    }

    public void setLiangLabel(LabelInfo liangLabel) {
        this.liangLabel = liangLabel;
    }

    public void setLiangNum(long liangNum) {
        this.liangNum = liangNum;
    }

    public void setListLabel(List<LabelInfo> listLabel) {
        // Stores the reference as given. A null list is kept and later parcelled as null.
        this.listLabel = listLabel;
    }

    /**
     * 设置昵称
     */
    public void setName(String name) {
        mName = name;
    }

    public void setNewUserLabel(LabelInfo newUserLabel) {
        this.newUserLabel = newUserLabel;
    }

    public void setPlumFlowerTag(String plumFlowerTag) {
        this.plumFlowerTag = plumFlowerTag;
    }

    public void setRemain(int remain) {
        this.remain = remain;
    }

    public void setRichLabel(LabelInfo richLabel) {
        this.richLabel = richLabel;
    }

    /**
     * 设置土豪等级
     */
    public void setRichLevel(int richLevel) {
        this.richLevel = richLevel;
    }

    public void setRole(String role) {
        this.role = role;
    }

    /**
     * 设置短ID
     */
    public void setShortId(long shortId) {
        mShortId = shortId;
    }

    public void setSubscribe(boolean subscribe) {
        this.subscribe = subscribe;
    }

    public void setTrueLove(boolean trueLove) {
        isTrueLove = trueLove;
    }

    /**
     * 设置用户ID
     *
     * @param uid 用户ID
     */
    public void setUid(long uid) {
        // Changing the id changes equals and hashCode. Doing so on an instance already stored in a
        // hash-based collection leaves it filed under its old hash.
        mUid = uid;
    }

    public void setVipImage(String vipImage) {
        this.vipImage = vipImage;
    }

    /**
     * 设置VIP标签Conf
     */
    public void setVipLabel(LabelInfo vipLabel) {
        this.vipLabel = vipLabel;
    }

    /**
     * 设置VIP等级
     */
    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

    public void setVipTag(String vipTag) {
        this.vipTag = vipTag;
    }

    public void setWealthLevel(int wealthLevel) {
        this.wealthLevel = wealthLevel;
    }

    @Override
    public String toString() {
        // Builds a debug string of most fields. Nested labels and configs print through their own
        // toString, and null fields print as null.
        return "UserBase{" +
                "mCountry='" + mCountry + '\'' +
                ", mGender='" + mGender + '\'' +
                ", mAvatar='" + mAvatar + '\'' +
                ", headwearUrl='" + headwearUrl + '\'' +
                ", mLevelIcon='" + mLevelIcon + '\'' +
                ", mName='" + mName + '\'' +
                ", mShortId=" + mShortId +
                ", mUid=" + mUid +
                ", vipLabel=" + vipLabel +
                ", richLabel=" + richLabel +
                ", glamourLabel=" + glamourLabel +
                ", richLevel=" + richLevel +
                ", glamourLevel=" + glamourLevel +
                ", vipLevel='" + vipLevel + '\'' +
                ", liangNum=" + liangNum +
                ", liangLabel=" + liangLabel +
                ", liangConfig=" + liangConfig +
                ", plumFlowerTag='" + plumFlowerTag + '\'' +
                ", newUserLabel=" + newUserLabel +
                ", listLabel=" + listLabel +
                ", age=" + age +
                ", vipImage='" + vipImage + '\'' +
                ", canUseHide=" + canUseHide +
                ", isHideUser=" + isHideUser +
                ", isTrueLove=" + isTrueLove +
                ", role='" + role + '\'' +
                ", wealthLevel=" + wealthLevel +
                ", iconUrl='" + iconUrl + '\'' +
                ", forbidden=" + forbidden +
                ", subscribe=" + subscribe +
                ", app='" + app + '\'' +
                ", remain=" + remain +
                ", anchorLevelInfo=" + anchorLevelInfo +
                '}';
    }
}
