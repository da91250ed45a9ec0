/*
 * Gson fills a voice-room user from JSON, and the Parcelable half lets the same object travel in a
 * Bundle or Intent. writeToParcel and the Parcel constructor must handle the six fields in the
 * same order and with matching types, or every field read after a mismatch comes back wrong.
 */
package os.imlive.miyin.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One user in a voice room's lists (mic applications, recently active): avatar, name, gender,
 * labels and state.
 */
public class VoiceUserList implements Parcelable {

    @SerializedName("uuid")
    public long uuid;

    @SerializedName("nickname")
    public String nickname;

    @SerializedName("avatarUrl")
    public String avatarUrl;

    @SerializedName("gender")
    public int gender;

    @SerializedName("status")
    public int status;

    @SerializedName("labelList")
    public List<LabelInfo> labelList;

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    public VoiceUserList(Parcel in) {
        uuid = in.readLong();
        nickname = in.readString();
        avatarUrl = in.readString();
        gender = in.readInt();
        status = in.readInt();
        // createTypedArrayList pairs with writeTypedList, and a null list written on the other
        // side comes back as null here.
        labelList = in.createTypedArrayList(LabelInfo.CREATOR);
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild instances; it delegates to
     * the Parcel constructor.
     */
    public static final Creator<VoiceUserList> CREATOR = new Creator<VoiceUserList>() {
        @Override
        public VoiceUserList createFromParcel(Parcel in) {
            return new VoiceUserList(in);
        }

        @Override
        public VoiceUserList[] newArray(int size) {
            return new VoiceUserList[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(uuid);
        dest.writeString(nickname);
        dest.writeString(avatarUrl);
        dest.writeInt(gender);
        dest.writeInt(status);
        dest.writeTypedList(labelList);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public int getGender() {
        return gender;
    }

    public List<LabelInfo> getLabelList() {
        return labelList;
    }

    public String getNickname() {
        return nickname;
    }

    public int getStatus() {
        return status;
    }

    public long getUuid() {
        return uuid;
    }
}
