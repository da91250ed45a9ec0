/*
 * Describes one room entry for a list adapter: the live room, the viewer's relation to the user,
 * the user's base profile, plus bio, city, distance and a tag color. It implements MultiItemEntity
 * so the adapter picks a layout from getItemType, and Parcelable so the entry can be passed
 * between components. The parcel methods write and read every field in one fixed order.
 */
package os.imlive.miyin.data.model;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RequiresApi;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

public class QueueMicRoom implements Parcelable, MultiItemEntity {

    public static final Creator<QueueMicRoom> CREATOR = new Creator<QueueMicRoom>() {
        @Override
        public QueueMicRoom createFromParcel(Parcel source) {
            return new QueueMicRoom(source);
        }

        @Override
        public QueueMicRoom[] newArray(int size) {
            return new QueueMicRoom[size];
        }
    };

    @SerializedName("live")
    public Live mLive;
    @SerializedName("relation")
    public Relation mRelation;
    @SerializedName("user")
    public UserBase mUserBase;

    public QueueMicRoom() {

    }

    @SerializedName("randomTagColor")
    public int randomTagColor;

    public int getRandomTagColor() {
        return randomTagColor;
    }

    public void setRandomTagColor(int randomTagColor) {
        this.randomTagColor = randomTagColor;
    }

    /**
     * Starts at 11 unless set; because Gson runs the public no-arg constructor, a parsed item with
     * no "itemType" key also keeps 11.
     */
    public int itemType = 11;

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public Live getLive() {
        return mLive;
    }

    public void setLive(Live live) {
        this.mLive = live;
    }

    public Relation getRelation() {
        return mRelation;
    }

    public void setRelation(Relation relation) {
        this.mRelation = relation;
    }

    public UserBase getUserBase() {
        return mUserBase;
    }

    public void setUserBase(UserBase userBase) {
        this.mUserBase = userBase;
    }

    @SerializedName("bio")
    public String bio;

    @SerializedName("distance")
    public long distance;


    public long getDistance() {
        return distance;
    }

    /**
     * Takes an int and widens it into the long field, so values beyond the int range can only
     * arrive through parsing or a parcel.
     */
    public void setDistance(int distance) {
        this.distance = distance;
    }

    @SerializedName("city")
    public String city;

    public String getBio() {
        return bio;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.Q)
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(mLive, flags);
        dest.writeParcelable(mRelation, flags);
        dest.writeParcelable(mUserBase, flags);
        dest.writeInt(randomTagColor);
        dest.writeString(bio);
        dest.writeLong(distance);
        dest.writeString(city);
        dest.writeInt(itemType);
    }

    public QueueMicRoom(Parcel in) {
        // Each nested Parcelable is read with its own class's loader so that its CREATOR can be
        // found.
        mLive = in.readParcelable(Live.class.getClassLoader());
        mRelation = in.readParcelable(Relation.class.getClassLoader());
        mUserBase = in.readParcelable(UserBase.class.getClassLoader());
        randomTagColor = in.readInt();
        bio = in.readString();
        distance = in.readLong();
        city = in.readString();
        itemType = in.readInt();
    }
}
