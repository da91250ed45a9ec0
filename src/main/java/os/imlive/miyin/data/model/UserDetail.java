/*
 * Holds a user's profile details as Gson fills them: bio, an int age, location, ipBelong and the
 * photo URLs from photoList. The Parcel constructor reads age, bio, location, ipBelong and then
 * the covers. writeToParcel writes them in that same order, which differs from the order of the
 * declarations.
 */
package os.imlive.miyin.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 用户详情
 */
public class UserDetail implements Parcelable {

    @SerializedName("bio")
    public String mBio;
    @SerializedName("age")
    public int mAge;
    @SerializedName("photoList")
    public List<String> mCovers;
    @SerializedName("location")
    public String location;
    @SerializedName("ipBelong")
    public String ipBelong;

    public UserDetail(Parcel in) {
        this.mAge = in.readInt();
        this.mBio = in.readString();
        this.location = in.readString();
        this.ipBelong = in.readString();
        // createStringArrayList returns null when a null list was written, so a missing photo list
        // stays null instead of becoming empty.
        this.mCovers = in.createStringArrayList();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.mAge);
        dest.writeString(this.mBio);
        dest.writeString(this.location);
        dest.writeString(this.ipBelong);
        // writeStringList writes the list length first, or -1 for a null list, and then each
        // string.
        dest.writeStringList(this.mCovers);
    }

    public int getAge() {
        return mAge;
    }

    public String getBio() {
        return mBio;
    }

    public List<String> getCovers() {
        return mCovers;
    }

    public String getIpBelong() {
        return ipBelong;
    }

    public String getLocation() {
        return location;
    }

    public void setAge(int age) {
        mAge = age;
    }

    public void setBio(String bio) {
        mBio = bio;
    }

    public void setCovers(List<String> covers) {
        mCovers = covers;
    }

    public void setIpBelong(String ipBelong) {
        this.ipBelong = ipBelong;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    /**
     * CREATOR sits at the end of the class but works the same as anywhere else, since Android
     * looks it up by name.
     */
    public static final Creator<UserDetail> CREATOR = new Creator<UserDetail>() {
        @Override
        public UserDetail createFromParcel(Parcel source) {
            return new UserDetail(source);
        }

        @Override
        public UserDetail[] newArray(int size) {
            return new UserDetail[size];
        }
    };
}
