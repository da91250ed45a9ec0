/*
 * Holds a list of VoiceUserList entries and a count, filled by Gson and passed between Android
 * components as a Parcelable. The list goes out first through writeTypedList and comes back
 * through VoiceUserList.CREATOR, and the count follows it, so both methods must keep that order.
 */
package os.imlive.miyin.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VoiceRecentActiveList implements Parcelable {

    @SerializedName("activeUserList")
    public List<VoiceUserList> mActiveUserList;
    @SerializedName("count")
    public int count;

    public VoiceRecentActiveList(Parcel parcel) {
        // createTypedArrayList mirrors writeTypedList: a null list that was written reads back as
        // null, and an empty one reads back as an empty ArrayList.
        mActiveUserList = parcel.createTypedArrayList(VoiceUserList.CREATOR);
        count = parcel.readInt();
    }

    public List<VoiceUserList> getActiveUserList() {
        return mActiveUserList;
    }

    public int getCount() {
        return count;
    }

    public void setActiveUserList(List<VoiceUserList> activeUserList) {
        mActiveUserList = activeUserList;
    }

    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.mActiveUserList);
        dest.writeInt(this.count);
    }

    /**
     * Static CREATOR that Android finds by name when it unmarshals this type.
     */
    public static final Parcelable.Creator<VoiceRecentActiveList> CREATOR = new Parcelable.Creator<VoiceRecentActiveList>() {
        @Override
        public VoiceRecentActiveList createFromParcel(Parcel source) {
            return new VoiceRecentActiveList(source);
        }

        @Override
        public VoiceRecentActiveList[] newArray(int size) {
            return new VoiceRecentActiveList[size];
        }
    };
}
