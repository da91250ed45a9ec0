/*
 * Describes one anchor entry: nested live, relation and user objects plus tag colour, bio,
 * distance and city, read from JSON by Gson and passed between components as a Parcelable. It also
 * serves as a multi-type list item, reporting itemType so an adapter can pick a layout for it.
 * writeToParcel and the Parcel constructor must keep the same field order. The nested objects go
 * through writeParcelable, so Live, Relation and UserBase must themselves be Parcelable.
 */
package os.imlive.miyin.data.model;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RequiresApi;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

public class Anchor implements Parcelable, MultiItemEntity {
    @SerializedName("live")
    public Live mLive;
    @SerializedName("relation")
    public Relation mRelation;
    @SerializedName("user")
    public UserBase mUserBase;

    @SerializedName("randomTagColor")
    public int randomTagColor;

    @SerializedName("bio")
    public String bio;
    @SerializedName("distance")
    public long distance;
    @SerializedName("city")
    public String city;

    public String getBio() {
        return bio;
    }

    public String getCity() {
        return city;
    }

    public long getDistance() {
        return distance;
    }

    public int itemType = 2;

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

    public int getRandomTagColor() {
        return randomTagColor;
    }

    public Relation getRelation() {
        return mRelation;
    }

    public UserBase getUserBase() {
        return mUserBase;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }


    public void setLive(Live live) {
        mLive = live;
    }

    public void setRandomTagColor(int randomTagColor) {
        this.randomTagColor = randomTagColor;
    }

    public void setRelation(Relation relation) {
        mRelation = relation;
    }

    public void setUserBase(UserBase userBase) {
        mUserBase = userBase;
    }


    public static final Creator<Anchor> CREATOR = new Creator<Anchor>() {
        @Override
        public Anchor createFromParcel(Parcel in) {
            return new Anchor(in);
        }

        @Override
        public Anchor[] newArray(int size) {
            return new Anchor[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @RequiresApi(api = Build.VERSION_CODES.Q)
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.mLive, flags);
        dest.writeParcelable(this.mRelation, flags);
        dest.writeParcelable(this.mUserBase, flags);
        dest.writeInt(this.randomTagColor);
        dest.writeString(this.bio);
        dest.writeLong(this.distance);
        dest.writeString(this.city);
        dest.writeInt(this.itemType);
    }

    /**
     * Creates an empty anchor; every field stays null or zero except itemType, which starts at 2.
     */
    public Anchor() {
    }

    /**
     * Reads each nested object with its own class's loader so that its CREATOR can be found; an
     * object written as null comes back as null.
     */
    public Anchor(Parcel in) {
        this.mLive = (Live) in.readParcelable(Live.class.getClassLoader());
        this.mRelation = (Relation) in.readParcelable(Relation.class.getClassLoader());
        this.mUserBase = (UserBase) in.readParcelable(UserBase.class.getClassLoader());
        this.randomTagColor = in.readInt();
        this.bio = in.readString();
        this.distance = in.readLong();
        this.city = in.readString();
        this.itemType = in.readInt();
    }
}
