/*
 * Profile summary of a chat partner, read from JSON by Gson and passed through a Parcel. The
 * eleven fields are written in declaration order and read back in that same order by the Parcel
 * constructor. OFFICER_UID gives a fixed id, 10000, that the comment labels as official customer
 * service.
 */
package os.imlive.miyin.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChatUser implements Parcelable {

    /**
     * 官方客服的Id
     */
    public static final int OFFICER_UID = 10000;

    @SerializedName("uid")
    public long mId;

    public long mShortId;

    @SerializedName("name")
    public String mName;

    @SerializedName("head")
    public String mAvatar;

    /**
     * 标签
     */
    @SerializedName("labelUrlList")
    public List<String> mLabels;

    /**
     * 是否关注
     */
    @SerializedName("follow")
    public boolean follow;

    /**
     * vip 等级
     */
    @SerializedName("vipLevel")
    public String vipLevel;

    @SerializedName("gender")
    public String mGender;

    /**
     * 头饰
     */
    @SerializedName("headwearUrl")
    public String headwearUrl;

    /**
     * 是否打赏介绍人
     */
    @SerializedName("beUserSupported")
    public boolean beUserSupported;

    /**
     * 年龄
     */
    @SerializedName("age")
    public long age = 0;


    /**
     * Because a no-arg constructor exists, Gson can use it, so the age = 0 initializer runs. The
     * other fields start at null or false.
     */
    public ChatUser() {
    }

    public void setId(long id) {
        this.mId = id;
    }

    public long getId() {
        return mId;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public String getName() {
        return mName;
    }

    /**
     * The value is stored in mAvatar, which maps to the JSON key "head".
     */
    public void setAvatar(String avatarId) {
        this.mAvatar = avatarId;
    }

    public String getAvatar() {
        return mAvatar;
    }

    public List<String> getLabels() {
        return mLabels;
    }

    public void setLabels(List<String> labels) {
        this.mLabels = labels;
    }

    public boolean isFollow() {
        return follow;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    public long getShortId() {
        return mShortId;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

    public String getGender() {
        return mGender;
    }

    public void setGender(String mGender) {
        this.mGender = mGender;
    }

    public String getHeadwearUrl() {
        return headwearUrl;
    }

    public void setHeadwearUrl(String headwearUrl) {
        this.headwearUrl = headwearUrl;
    }

    public boolean isBeUserSupported() {
        return beUserSupported;
    }

    public void setBeUserSupported(boolean beUserSupported) {
        this.beUserSupported = beUserSupported;
    }

    public long getAge() {
        return age;
    }

    public void setAge(long age) {
        this.age = age;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor exactly: long, long, String, String,
        // string list, byte, String, String, String, byte, long.
        dest.writeLong(mId);
        dest.writeLong(mShortId);
        dest.writeString(mName);
        dest.writeString(mAvatar);
        // A null list is written as a marker that createStringArrayList turns back into null, not
        // into an empty list.
        dest.writeStringList(mLabels);
        // A Parcel here stores each boolean as one byte, 1 or 0. The constructor treats any
        // nonzero byte as true.
        dest.writeByte((byte) (follow ? 1 : 0));
        dest.writeString(vipLevel);
        dest.writeString(mGender);
        dest.writeString(headwearUrl);
        dest.writeByte((byte) (beUserSupported ? 1 : 0));
        dest.writeLong(age);
    }

    /**
     * The Creator delegates to the Parcel constructor. newArray returns an array of nulls.
     */
    public static final Creator<ChatUser> CREATOR = new Creator<ChatUser>() {
        @Override
        public ChatUser createFromParcel(Parcel in) {
            return new ChatUser(in);
        }

        @Override
        public ChatUser[] newArray(int size) {
            return new ChatUser[size];
        }
    };

    /**
     * Reads the fields in the order writeToParcel writes them. Changing the order on one side only
     * shifts every later field.
     */
    public ChatUser(Parcel in) {
        mId = in.readLong();
        mShortId = in.readLong();
        mName = in.readString();
        mAvatar = in.readString();
        mLabels = in.createStringArrayList();
        follow = in.readByte() != 0;
        vipLevel = in.readString();
        mGender = in.readString();
        headwearUrl = in.readString();
        beUserSupported = in.readByte() != 0;
        age = in.readLong();
    }
}
