/*
 * Carries blind-date round state in two ways: Gson fills it from JSON through the SerializedName
 * keys, and Parcelable moves it between Android components. A Parcel has no keys, so the Parcel
 * constructor and writeToParcel must handle the same fields in the same order and with the same
 * types; a field added to one and not the other, or in another place, shifts every later read.
 * Only the step and the two relation names have setters, so they are the values that can be
 * changed locally. toString leaves out both users and the assistance flag.
 */
package os.imlive.miyin.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * State of a blind-date round in a voice room: its step, the two users on the date seats, their
 * heartbeat value, the relation names they chose and the seconds left in the step.
 */
public class DatingInfo implements Parcelable {

    @SerializedName("datingStep")
    public int datingStep;

    @SerializedName("leftUser")
    public UserBase leftUser;

    @SerializedName("rightUser")
    public UserBase rightUser;

    @SerializedName("heartbeatValue")
    public long heartbeatValue;

    @SerializedName("leftRelationName")
    public String leftRelationName;

    @SerializedName("rightRelationName")
    public String rightRelationName;

    @SerializedName("remainSeconds")
    public int remainSeconds;

    /**
     * assistanceSwitch is a boxed Boolean so it can be null when the key is missing, which a
     * primitive could not show; that is why it is parceled with writeValue and readValue rather
     * than as a byte.
     */
    @SerializedName("assistanceSwitch")
    public Boolean assistanceSwitch;

    public DatingInfo() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    public DatingInfo(Parcel in) {
        datingStep = in.readInt();
        // readParcelable needs a class loader that can find UserBase; an empty seat written as
        // null reads back as null.
        leftUser = in.readParcelable(UserBase.class.getClassLoader());
        rightUser = in.readParcelable(UserBase.class.getClassLoader());
        heartbeatValue = in.readLong();
        leftRelationName = in.readString();
        rightRelationName = in.readString();
        remainSeconds = in.readInt();
        // readValue returns Object, hence the cast; writeValue records the value's type first, so
        // a null written here comes back as null.
        assistanceSwitch = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    /**
     * Android finds this field by name to rebuild the object from a Parcel, so it must stay
     * public, static and called CREATOR.
     */
    public static final Creator<DatingInfo> CREATOR = new Creator<DatingInfo>() {
        @Override
        public DatingInfo createFromParcel(Parcel in) {
            return new DatingInfo(in);
        }

        @Override
        public DatingInfo[] newArray(int size) {
            return new DatingInfo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(datingStep);
        // writeParcelable writes each user's class name ahead of its content, which is the layout
        // readParcelable expects.
        dest.writeParcelable(leftUser, flags);
        dest.writeParcelable(rightUser, flags);
        dest.writeLong(heartbeatValue);
        dest.writeString(leftRelationName);
        dest.writeString(rightRelationName);
        dest.writeInt(remainSeconds);
        dest.writeValue(assistanceSwitch);
    }

    @Override
    public int describeContents() {
        // 0 means the parceled content holds no file descriptors.
        return 0;
    }

    public Boolean getAssistanceSwitch() {
        return assistanceSwitch;
    }

    public int getDatingStep() {
        return datingStep;
    }

    public long getHeartbeatValue() {
        return heartbeatValue;
    }

    public String getLeftRelationName() {
        return leftRelationName;
    }

    public UserBase getLeftUser() {
        return leftUser;
    }

    public int getRemainSeconds() {
        return remainSeconds;
    }

    public String getRightRelationName() {
        return rightRelationName;
    }

    public UserBase getRightUser() {
        return rightUser;
    }

    public void setDatingStep(int datingStep) {
        this.datingStep = datingStep;
    }

    public void setLeftRelationName(String leftRelationName) {
        this.leftRelationName = leftRelationName;
    }

    public void setRightRelationName(String rightRelationName) {
        this.rightRelationName = rightRelationName;
    }

    @Override
    public String toString() {
        return "DatingInfo{datingStep=" + datingStep + ", heartbeatValue=" + heartbeatValue
                + ", leftRelationName='" + leftRelationName + "', rightRelationName='"
                + rightRelationName + "', remainSeconds=" + remainSeconds + '}';
    }
}
