/*
 * Wraps one boolean from the JSON key status and carries it through a Parcel as a single byte, 1
 * for true and 0 for false.
 */
package os.imlive.miyin.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 用户关闭通话状态
 */
public class UserCloseCallStatus implements Parcelable {

    public static final Creator<UserCloseCallStatus> CREATOR = new Creator<UserCloseCallStatus>() {
        @Override
        public UserCloseCallStatus createFromParcel(Parcel source) {
            return new UserCloseCallStatus(source);
        }

        @Override
        public UserCloseCallStatus[] newArray(int size) {
            return new UserCloseCallStatus[size];
        }
    };
    @SerializedName("status")
    public boolean mStatus;

    /**
     * This Parcel constructor is the only one declared. Any nonzero byte reads as true.
     */
    public UserCloseCallStatus(Parcel in) {
        this.mStatus = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.mStatus ? (byte) 1 : (byte) 0);
    }

    public boolean isStatus() {
        return mStatus;
    }

    public void setStatus(boolean status) {
        mStatus = status;
    }
}
