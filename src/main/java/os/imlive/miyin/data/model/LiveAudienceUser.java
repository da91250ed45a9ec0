/*
 * Describes one audience member of a live room; Gson fills it from JSON keys, and it crosses
 * Android components as a Parcelable. Besides plain strings and ids, it holds three single
 * LabelInfo objects and a list of them, each parcelled as a nested Parcelable. writeToParcel and
 * the Parcel constructor share one field order, in which richLabel comes before glamourLabel even
 * though it is declared after it. The two hand-written constructors set only the fields they take,
 * leaving the ids at 0 and the other fields null.
 */
package os.imlive.miyin.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.List;

public class LiveAudienceUser implements Parcelable {

    @SerializedName("vipLevel")
    public String vipLevel;

    @SerializedName("gender")
    public String mGender;

    @SerializedName("head")
    public String mAvatar;

    @SerializedName("name")
    public String mName;

    @SerializedName("shortId")
    public long mShortId;

    @SerializedName("uid")
    public long mUid;

    @SerializedName("vipLabel")
    public LabelInfo vipLabel;

    @SerializedName("glamourLabel")
    public LabelInfo glamourLabel;

    @SerializedName("richLabel")
    public LabelInfo richLabel;

    @SerializedName("listLabel")
    public List<LabelInfo> listLabel;

    @SerializedName("headwearUrl")
    public String headwearUrl;

    /**
     * Leaves vipLevel, mShortId, mUid and the three single labels unset, so they read as null or 0
     * until they are assigned.
     */
    public LiveAudienceUser(String name, String gender, String avatar,
                            String headwearUrl, List<LabelInfo> labels) {
        this.mGender = gender;
        this.mAvatar = avatar;
        this.mName = name;
        this.listLabel = labels;
        this.headwearUrl = headwearUrl;
    }

    /**
     * Sets only the avatar and the name. listLabel stays null, and writeToParcel writes it as an
     * empty array.
     */
    public LiveAudienceUser(String avatar, String name) {
        this.mAvatar = avatar;
        this.mName = name;
    }

    public String getGender() {
        return mGender;
    }

    public String getAvatar() {
        return mAvatar;
    }

    public long getShortId() {
        return mShortId;
    }

    public long getUid() {
        return mUid;
    }

    public String getName() {
        return mName;
    }

    public void setGender(String gender) {
        this.mGender = gender;
    }

    public void setAvatar(String avatar) {
        this.mAvatar = avatar;
    }

    public void setUid(long uid) {
        this.mUid = uid;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public LabelInfo getVipLabel() {
        return vipLabel;
    }

    public LabelInfo getGlamourLabel() {
        return glamourLabel;
    }

    public LabelInfo getRichLabel() {
        return richLabel;
    }

    /**
     * Returns the stored list itself; after unparcelling, the list is fixed-size.
     */
    public List<LabelInfo> getListLabel() {
        return listLabel;
    }

    public String getHeadwearUrl() {
        return headwearUrl;
    }

    public void setListLabel(List<LabelInfo> listLabel) {
        this.listLabel = listLabel;
    }

    public void setHeadwearUrl(String headwearUrl) {
        this.headwearUrl = headwearUrl;
    }

    /**
     * Reads in writeToParcel order, so a change to either method must be made at the same position
     * in the other.
     */
    public LiveAudienceUser(Parcel in) {
        vipLevel = in.readString();
        mGender = in.readString();
        mAvatar = in.readString();
        mName = in.readString();
        mShortId = in.readLong();
        mUid = in.readLong();
        // readParcelable returns null when null was written, so a missing label survives the round
        // trip as null.
        vipLabel = in.readParcelable(LabelInfo.class.getClassLoader());
        richLabel = in.readParcelable(LabelInfo.class.getClassLoader());
        glamourLabel = in.readParcelable(LabelInfo.class.getClassLoader());
        Parcelable[] listLabels = in.readParcelableArray(Banner.class.getClassLoader());
        // Copies the generic Parcelable array into a LabelInfo array and wraps it with
        // Arrays.asList, which gives a fixed-size list: add or remove on the result throws
        // UnsupportedOperationException. Example: two labels written come back as a two-element
        // list.
        listLabel = Arrays.asList(Arrays.copyOf(listLabels, listLabels.length, LabelInfo[].class));
        headwearUrl = in.readString();
    }

    public static final Creator<LiveAudienceUser> CREATOR = new Creator<LiveAudienceUser>() {
        @Override
        public LiveAudienceUser createFromParcel(Parcel in) {
            return new LiveAudienceUser(in);
        }

        @Override
        public LiveAudienceUser[] newArray(int size) {
            return new LiveAudienceUser[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(vipLevel);
        dest.writeString(mGender);
        dest.writeString(mAvatar);
        dest.writeString(mName);
        dest.writeLong(mShortId);
        dest.writeLong(mUid);

        dest.writeParcelable(vipLabel, flags);
        dest.writeParcelable(richLabel, flags);
        dest.writeParcelable(glamourLabel, flags);
        // A null or empty list writes an empty array, which reads back
        // as an empty list.
        dest.writeParcelableArray(listLabel == null ? new LabelInfo[0]
                : listLabel.toArray(new LabelInfo[listLabel.size()]), flags);
        dest.writeString(headwearUrl);

    }
}
