/*
 * Holds a user's privacy and account settings as Gson fills them from JSON, and lets them pass
 * between Android components as a Parcelable. Public fields back plain getters and setters that do
 * no checks. writeToParcel and the Parcel constructor, reached through CREATOR, must move the same
 * thirteen values in the same order, and that order is not the declaration order. toString prints
 * every field.
 */
package os.imlive.miyin.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class UserPrivacy implements Parcelable {

    /**
     * Stored as a raw long; nothing here converts or validates it, and Gson leaves it 0 when the
     * key is absent.
     */
    @SerializedName("birthday")
    public long mBirthday;
    @SerializedName("bindPhone")
    public boolean bindPhone;
    @SerializedName("showLocation")
    public boolean showLocation;
    @SerializedName("youth")
    public boolean youth;
    @SerializedName("youthPassphrase")
    public String youthPassphrase;
    @SerializedName("phoneAreaCode")
    public String phoneAreaCode;
    @SerializedName("phone")
    public String phone;
    @SerializedName("showGuild")
    public boolean showGuild;
    @SerializedName("showLive")
    public boolean showLive;
    @SerializedName("showFollow")
    public boolean showFollow;
    /**
     * authStatus, score and jewel are passed through untouched, and an absent key gives 0.
     */
    @SerializedName("authStatus")
    public int authStatus;
    @SerializedName("score")
    public long score;
    @SerializedName("jewel")
    public long jewel;

    public int getAuthStatus() {
        return authStatus;
    }

    public long getBirthday() {
        return mBirthday;
    }

    public long getJewel() {
        return jewel;
    }

    public String getPhone() {
        return phone;
    }

    public String getPhoneAreaCode() {
        return phoneAreaCode;
    }

    public long getScore() {
        return score;
    }

    public String getYouthPassphrase() {
        return youthPassphrase;
    }

    public boolean isBindPhone() {
        return bindPhone;
    }

    public boolean isShowFollow() {
        return showFollow;
    }

    public boolean isShowGuild() {
        return showGuild;
    }

    public boolean isShowLive() {
        return showLive;
    }

    public boolean isShowLocation() {
        return showLocation;
    }

    public boolean isYouth() {
        return youth;
    }

    public void setAuthStatus(int authStatus) {
        this.authStatus = authStatus;
    }

    public void setBindPhone(boolean bindPhone) {
        this.bindPhone = bindPhone;
    }

    public void setBirthday(long mBirthday) {
        this.mBirthday = mBirthday;
    }

    public void setJewel(long jewel) {
        this.jewel = jewel;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPhoneAreaCode(String phoneAreaCode) {
        this.phoneAreaCode = phoneAreaCode;
    }

    public void setScore(long score) {
        this.score = score;
    }

    public void setShowFollow(boolean showFollow) {
        this.showFollow = showFollow;
    }

    public void setShowGuild(boolean showGuild) {
        this.showGuild = showGuild;
    }

    public void setShowLive(boolean showLive) {
        this.showLive = showLive;
    }

    public void setShowLocation(boolean showLocation) {
        this.showLocation = showLocation;
    }

    public void setYouth(boolean youth) {
        this.youth = youth;
    }

    public void setYouthPassphrase(String youthPassphrase) {
        this.youthPassphrase = youthPassphrase;
    }

    @Override
    public String toString() {
        // Lists all thirteen fields in declaration order, with strings in single quotes; a null
        // string prints as null.
        return "UserPrivacy{" +
                "mBirthday=" + mBirthday +
                ", bindPhone=" + bindPhone +
                ", showLocation=" + showLocation +
                ", youth=" + youth +
                ", youthPassphrase='" + youthPassphrase + '\'' +
                ", phoneAreaCode='" + phoneAreaCode + '\'' +
                ", phone='" + phone + '\'' +
                ", showGuild=" + showGuild +
                ", showLive=" + showLive +
                ", showFollow=" + showFollow +
                ", authStatus=" + authStatus +
                ", score=" + score +
                ", jewel=" + jewel +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the written values is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is mBirthday, youthPassphrase, bindPhone, showLocation, youth,
        // phoneAreaCode, phone, authStatus, showLive, showGuild, score, jewel, showFollow, and the
        // constructor below reads the same sequence. A new field must go at the same position in
        // both methods. Otherwise every later read picks up the wrong bytes, for example reading a
        // long where a string was written.
        dest.writeLong(this.mBirthday);
        dest.writeString(this.youthPassphrase);
        // Booleans travel as one byte, 1 for true and 0 for false, and read back as true for any
        // nonzero byte.
        dest.writeByte(this.bindPhone ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showLocation ? (byte) 1 : (byte) 0);
        dest.writeByte(this.youth ? (byte) 1 : (byte) 0);
        dest.writeString(this.phoneAreaCode);
        dest.writeString(this.phone);
        dest.writeInt(this.authStatus);
        dest.writeByte(this.showLive ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showGuild ? (byte) 1 : (byte) 0);
        dest.writeLong(this.score);
        dest.writeLong(this.jewel);
        dest.writeByte(this.showFollow ? (byte) 1 : (byte) 0);
    }

    /**
     * Rebuilds an instance from a Parcel positioned at data written by writeToParcel. No no-arg
     * constructor is declared, so Gson has to create instances without calling any constructor,
     * and this one runs only on the Parcel path.
     */
    public UserPrivacy(Parcel in) {
        this.mBirthday = in.readLong();
        this.youthPassphrase = in.readString();
        this.bindPhone = in.readByte() != 0;
        this.showLocation = in.readByte() != 0;
        this.youth = in.readByte() != 0;
        this.phoneAreaCode = in.readString();
        this.phone = in.readString();
        this.authStatus = in.readInt();
        this.showLive = in.readByte() != 0;
        this.showGuild = in.readByte() != 0;
        this.score = in.readLong();
        this.jewel = in.readLong();
        this.showFollow = in.readByte() != 0;
    }

    /**
     * Android finds this static CREATOR field by name when unmarshalling; newArray returns an
     * array whose slots are all null.
     */
    public static final Parcelable.Creator<UserPrivacy> CREATOR = new Parcelable.Creator<UserPrivacy>() {
        @Override
        public UserPrivacy createFromParcel(Parcel source) {
            return new UserPrivacy(source);
        }

        @Override
        public UserPrivacy[] newArray(int size) {
            return new UserPrivacy[size];
        }
    };
}
