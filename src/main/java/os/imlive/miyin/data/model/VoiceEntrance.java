/*
 * Holds an avatar URL, a title, an integer type, a num count and a voice id, read from JSON by
 * Gson and passed between Android components as a Parcelable. The only constructor takes a Parcel,
 * so Gson creates instances without running it. writeToParcel and that constructor move the five
 * fields in the same order, and toString prints them all.
 */
package os.imlive.miyin.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class VoiceEntrance implements Parcelable {

    @SerializedName("avatarUrl")
    public String mAvatarUrl;
    @SerializedName("title")
    public String mTitle;
    @SerializedName("type")
    public int mType;
    @SerializedName("num")
    public int num;
    @SerializedName("voiceId")
    public long mVoiceId;

    /**
     * Reads mAvatarUrl, mTitle, mType, num and mVoiceId in that order, matching writeToParcel.
     * Changing one method without the other misaligns every later field.
     */
    public VoiceEntrance(Parcel parcel) {
        mAvatarUrl = parcel.readString();
        mTitle = parcel.readString();
        mType = parcel.readInt();
        num = parcel.readInt();
        mVoiceId = parcel.readLong();
    }

    public String getAvatarUrl() {
        return mAvatarUrl;
    }

    public int getNum() {
        return num;
    }

    public String getTitle() {
        return mTitle;
    }

    public int getType() {
        return mType;
    }

    public long getVoiceId() {
        return mVoiceId;
    }

    public void setAvatarUrl(String avatarUrl) {
        mAvatarUrl = avatarUrl;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setType(int type) {
        mType = type;
    }

    public void setVoiceId(long voiceId) {
        mVoiceId = voiceId;
    }

    @Override
    public String toString() {
        return "VoiceEntrance{" +
                "mAvatarUrl='" + mAvatarUrl + '\'' +
                ", mTitle='" + mTitle + '\'' +
                ", mType=" + mType +
                ", num=" + num +
                ", mVoiceId=" + mVoiceId +
                '}';
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mAvatarUrl);
        dest.writeString(this.mTitle);
        dest.writeInt(this.mType);
        dest.writeInt(this.num);
        dest.writeLong(this.mVoiceId);
    }

    /**
     * Android looks up this static CREATOR by name; newArray returns an array of nulls.
     */
    public static final Parcelable.Creator<VoiceEntrance> CREATOR = new Parcelable.Creator<VoiceEntrance>() {
        @Override
        public VoiceEntrance createFromParcel(Parcel source) {
            return new VoiceEntrance(source);
        }

        @Override
        public VoiceEntrance[] newArray(int size) {
            return new VoiceEntrance[size];
        }
    };
}
