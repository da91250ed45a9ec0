/*
 * Carries one participant of a call, filled from JSON through the Gson field names and passed
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor must handle
 * the same fields in the same order and types, because a parcel holds no field names. The getters
 * and setters only read and replace the public fields, which callers may also reach directly.
 */
package os.imlive.miyin.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CallingUser implements Parcelable {

    @SerializedName("avatarUrl")
    public String mAvatarUrl;

    @SerializedName("gender")
    public int mGender;

    @SerializedName("callDuration")
    public long mCallDuration;

    @SerializedName("leftDuration")
    public long mLeftDuration;

    @SerializedName("mikeStatus")
    public int mMikeStatus;

    @SerializedName("nickname")
    public String mNickname;

    @SerializedName("uuid")
    public long mUuid;

    @SerializedName("voiceId")
    public long mVoiceId;

    @SerializedName("labelList")
    public List<LabelInfo> mLabelList;


    public int surplusStstus;


    /**
     * Reads ten values in exactly the order writeToParcel writes them. If a field is added,
     * removed or reordered on one side only, every later read takes the wrong bytes.
     */
    public CallingUser(Parcel in) {
        mAvatarUrl = in.readString();
        mGender = in.readInt();
        mCallDuration = in.readLong();
        mLeftDuration = in.readLong();
        mMikeStatus = in.readInt();
        mNickname = in.readString();
        mUuid = in.readLong();
        mVoiceId = in.readLong();
        // createTypedArrayList returns null when writeToParcel was given a null list, so
        // mLabelList can be null after a round trip.
        mLabelList = in.createTypedArrayList(LabelInfo.CREATOR);
        surplusStstus = in.readInt();
    }

    /**
     * Android uses this to rebuild instances from a parcel. newArray only allocates an array of
     * nulls of the requested size.
     */
    public static final Creator<CallingUser> CREATOR = new Creator<CallingUser>() {
        @Override
        public CallingUser createFromParcel(Parcel in) {
            return new CallingUser(in);
        }

        @Override
        public CallingUser[] newArray(int size) {
            return new CallingUser[size];
        }
    };

    public String getAvatarUrl() {
        return mAvatarUrl;
    }

    public long getCallDuration() {
        return mCallDuration;
    }

    public int getGender() {
        return mGender;
    }

    public List<LabelInfo> getLabelList() {
        return mLabelList;
    }

    public long getLeftDuration() {
        return mLeftDuration;
    }

    public int getMikeStatus() {
        return mMikeStatus;
    }

    public String getNickname() {
        return mNickname;
    }

    public int getSurplusStstus() {
        return surplusStstus;
    }

    public long getUuid() {
        return mUuid;
    }

    public long getVoiceId() {
        return mVoiceId;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.mAvatarUrl = avatarUrl;
    }

    public void setCallDuration(long callDuration) {
        this.mCallDuration = callDuration;
    }

    public void setGender(int gender) {
        this.mGender = gender;
    }

    public void setLabelList(List<LabelInfo> labelList) {
        this.mLabelList = labelList;
    }

    public void setLeftDuration(long leftDuration) {
        this.mLeftDuration = leftDuration;
    }

    public void setMikeStatus(int mikeStatus) {
        this.mMikeStatus = mikeStatus;
    }

    public void setNickname(String nickname) {
        this.mNickname = nickname;
    }

    public void setSurplusStstus(int surplusStstus) {
        this.surplusStstus = surplusStstus;
    }

    public void setUuid(long uuid) {
        this.mUuid = uuid;
    }

    public void setVoiceId(long voiceId) {
        this.mVoiceId = voiceId;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must mirror the Parcel constructor: String, int, long, long, int, String,
        // long, long, typed list, int.
        dest.writeString(mAvatarUrl);
        dest.writeInt(mGender);
        dest.writeLong(mCallDuration);
        dest.writeLong(mLeftDuration);
        dest.writeInt(mMikeStatus);
        dest.writeString(mNickname);
        dest.writeLong(mUuid);
        dest.writeLong(mVoiceId);
        dest.writeTypedList(mLabelList);
        dest.writeInt(surplusStstus);
    }
}
