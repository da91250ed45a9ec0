/*
 * Holds a count and a list of VoiceUserList entries from JSON and carries them across components
 * as a Parcelable. It writes the count, then the typed list, and reads them back in the same
 * order.
 */
package os.imlive.miyin.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ApplyUser implements Parcelable {

    @SerializedName("count")
    public int mCount;
    @SerializedName("voiceUserList")
    public List<VoiceUserList> mVoiceUserList;

    public ApplyUser(Parcel in) {
        mCount = in.readInt();
        // Rebuilds each entry through VoiceUserList.CREATOR; a list written as null comes back as
        // null, not as an empty list.
        mVoiceUserList = in.createTypedArrayList(VoiceUserList.CREATOR);
    }

    public static final Creator<ApplyUser> CREATOR = new Creator<ApplyUser>() {
        @Override
        public ApplyUser createFromParcel(Parcel in) {
            return new ApplyUser(in);
        }

        @Override
        public ApplyUser[] newArray(int size) {
            return new ApplyUser[size];
        }
    };

    /**
     * The count is read from JSON on its own and is not computed from the list, so it can differ
     * from the list's size.
     */
    public int getCount() {
        return mCount;
    }

    public List<VoiceUserList> getVoiceUserList() {
        return mVoiceUserList;
    }

    public void setCount(int count) {
        mCount = count;
    }

    public void setVoiceUserList(List<VoiceUserList> voiceUserList) {
        mVoiceUserList = voiceUserList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mCount);
        dest.writeTypedList(mVoiceUserList);
    }
}
