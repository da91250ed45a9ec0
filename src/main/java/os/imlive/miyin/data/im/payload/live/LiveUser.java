/*
 * Describes a user as shown in live-room messages: uid and shortId, avatar and headwear URLs,
 * name, label image URLs, VIP and wealth levels, guard, a double value and a sort key. Gson fills
 * instances from the keys in the annotations. Instances can also move between Android components
 * as a Parcelable, where writeToParcel and the LiveUser(Parcel) constructor must stay in step
 * field by field. A public no-argument constructor sits beside the Parcel one, so code can also
 * build an empty user and set its fields.
 */
package os.imlive.miyin.data.im.payload.live;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LiveUser implements Parcelable {
    @SerializedName("uid")
    public long mUid;
    @SerializedName("shortId")
    public long mShortId;
    @SerializedName("head")
    public String mAvatar;
    @SerializedName("headwearUrl")
    public String headwearUrl;
    @SerializedName("name")
    public String mName;
    @SerializedName("labelUrlList")
    public List<String> mLabels;
    @SerializedName("vipLevel")
    public String vipLevel;
    /**
     * The JSON key is wealthLevel, while the Java field, getter and setter are all called level.
     */
    @SerializedName("wealthLevel")
    public int level;
    //靓号
    @SerializedName("auspiciousNum")
    public long liangNum;
    @SerializedName("beautyName")
    public String beautyName;
    @SerializedName("guard")
    public int guard;
    /**
     * Exposed as getCount/setCount, although the field and its JSON key are both named value. As a
     * double it crosses the parcel through writeDouble/readDouble.
     */
    @SerializedName("value")
    public double value;
    @SerializedName("sort")
    public int sort;


    /**
     * Leaves every number at 0 and every reference at null until fields are set by hand or by the
     * parser.
     */
    public LiveUser() {
    }

    /**
     * Returns an empty string instead of null, so callers can call String methods on the result
     * without a null check. The field itself can still hold null.
     */
    public String getVipLevel() {
        return vipLevel == null ? "" : vipLevel;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

    public long getUid() {
        return mUid;
    }

    public long getShortId() {
        return mShortId;
    }

    public void setShortId(long shortId) {
        this.mShortId = shortId;
    }

    public void setUid(long uid) {
        this.mUid = uid;
    }

    public String getAvatar() {
        return mAvatar;
    }

    public void setAvatar(String avatar) {
        this.mAvatar = avatar;
    }

    public String getHeadwearUrl() {
        return headwearUrl;
    }

    public void setHeadwearUrl(String headwearUrl) {
        this.headwearUrl = headwearUrl;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public List<String> getLabels() {
        return mLabels;
    }

    public void setLabels(List<String> labels) {
        this.mLabels = labels;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public long getLiangNum() {
        return liangNum;
    }

    public void setLiangNum(long liangNum) {
        this.liangNum = liangNum;
    }

    public String getBeautyName() {
        return beautyName;
    }

    public void setBeautyName(String beautyName) {
        this.beautyName = beautyName;
    }

    public int getGuard() {
        return guard;
    }

    public void setGuard(int guard) {
        this.guard = guard;
    }

    public double getCount() {
        return value;
    }

    public void setCount(double count) {
        this.value = count;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    @Override
    public String toString() {
        return "LiveUser{" +
                "mUid=" + mUid +
                ", mShortId=" + mShortId +
                ", mAvatar='" + mAvatar + '\'' +
                ", headwearUrl='" + headwearUrl + '\'' +
                ", mName='" + mName + '\'' +
                ", mLabels=" + mLabels +
                ", vipLevel='" + vipLevel + '\'' +
                ", level=" + level +
                ", liangNum=" + liangNum +
                ", beautyName='" + beautyName + '\'' +
                ", guard=" + guard +
                ", value=" + value +
                '}';
    }

    /**
     * Returns 0 because only plain values are written to the parcel and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are read back by position, not name, so this order must match LiveUser(Parcel)
        // exactly. vipLevel is written last, so a copy read back keeps it.
        dest.writeLong(this.mUid);
        dest.writeLong(this.mShortId);
        dest.writeString(this.mAvatar);
        dest.writeString(this.headwearUrl);
        dest.writeString(this.mName);
        // Accepts a null list. On the read side, createStringArrayList then gives back null rather
        // than an empty list.
        dest.writeStringList(this.mLabels);
        dest.writeInt(this.level);
        dest.writeInt(this.guard);
        dest.writeLong(this.liangNum);
        dest.writeString(this.beautyName);
        dest.writeDouble(this.value);
        dest.writeInt(this.sort);
        dest.writeString(this.vipLevel);
    }

    /**
     * A type mismatch shifts every later read. For example, if a long were added to writeToParcel
     * but not here, level would be read from part of that long and each field after it would be
     * wrong.
     */
    public LiveUser(Parcel in) {
        this.mUid = in.readLong();
        this.mShortId = in.readLong();
        this.mAvatar = in.readString();
        this.headwearUrl = in.readString();
        this.mName = in.readString();
        // Builds a new ArrayList from the parcel (or null if a null list was written), so the copy
        // shares no list with the sender whatever List type it used.
        this.mLabels = in.createStringArrayList();
        this.level = in.readInt();
        this.guard = in.readInt();
        this.liangNum = in.readLong();
        this.beautyName = in.readString();
        this.value = in.readDouble();
        this.sort = in.readInt();
        this.vipLevel = in.readString();
    }

    /**
     * Android looks up this public static final field, named exactly CREATOR, to rebuild single
     * LiveUser objects and arrays of them from a Parcel.
     */
    public static final Creator<LiveUser> CREATOR = new Creator<LiveUser>() {
        @Override
        public LiveUser createFromParcel(Parcel source) {
            return new LiveUser(source);
        }

        @Override
        public LiveUser[] newArray(int size) {
            return new LiveUser[size];
        }
    };
}
