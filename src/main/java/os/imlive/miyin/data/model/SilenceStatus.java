/*
 * Holds a single boolean chat-silence status from the status JSON field, with accessors and a
 * Parcelable form. The boolean crosses a Parcel as one byte.
 */
package os.imlive.miyin.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SilenceStatus implements Parcelable {

    @SerializedName("status")
    public boolean mStatus; // true = 禁言; false = 正常

    public SilenceStatus(Parcel in) {
        // Any nonzero byte reads back as true, matching the 1 or 0 that writeToParcel writes.
        mStatus = in.readByte() != 0;
    }

    public static final Creator<SilenceStatus> CREATOR = new Creator<SilenceStatus>() {
        @Override
        public SilenceStatus createFromParcel(Parcel in) {
            return new SilenceStatus(in);
        }

        @Override
        public SilenceStatus[] newArray(int size) {
            return new SilenceStatus[size];
        }
    };

    public boolean isStatus() {
        return mStatus;
    }

    public void setStatus(boolean status) {
        mStatus = status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // One byte, 1 for true and 0 for false. The Parcel constructor reads it back with
        // readByte.
        dest.writeByte((byte) (mStatus ? 1 : 0));
    }
}
