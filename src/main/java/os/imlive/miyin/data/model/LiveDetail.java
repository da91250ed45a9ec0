/*
 * Holds five numeric values that Gson maps from JSON keys and that pass between Android components
 * as a Parcelable. There is no no-argument constructor, so Gson creates instances without running
 * any constructor, and any missing key leaves 0. The parcel order puts the two admin ints first
 * and then the three longs, which is not the declaration order, and the constructor and
 * writeToParcel have to stay in step.
 */
package os.imlive.miyin.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LiveDetail implements Parcelable {

    @SerializedName("newFansCount")
    public long mNewFansCount;

    @SerializedName("startTime")
    public long mStartTime;

    @SerializedName("stopTime")
    public long mStopTime;

    @SerializedName("administerLimit")
    public int mAdminLimit;

    @SerializedName("administerCount")
    public int mAdminCount;

    /**
     * Reads mAdminCount, then mAdminLimit, then the three longs, the exact sequence writeToParcel
     * writes. Swapping the two int reads would silently exchange count and limit, because both are
     * ints.
     */
    public LiveDetail(Parcel in) {
        mAdminCount = in.readInt();
        mAdminLimit = in.readInt();
        mNewFansCount = in.readLong();
        mStartTime = in.readLong();
        mStopTime = in.readLong();
    }

    public long getNewFansCount() {
        return mNewFansCount;
    }

    public long getStartTime() {
        return mStartTime;
    }

    public long getStopTime() {
        return mStopTime;
    }

    public int getAdminLimit() {
        return mAdminLimit;
    }

    public int getAdminCount() {
        return mAdminCount;
    }

    public static final Creator<LiveDetail> CREATOR = new Creator<LiveDetail>() {
        @Override
        public LiveDetail createFromParcel(Parcel in) {
            return new LiveDetail(in);
        }

        @Override
        public LiveDetail[] newArray(int size) {
            return new LiveDetail[size];
        }
    };

    public void setNewFansCount(long newFansCount) {
        this.mNewFansCount = newFansCount;
    }

    public void setStartTime(long startTime) {
        this.mStartTime = startTime;
    }

    public void setStopTime(long stopTime) {
        this.mStopTime = stopTime;
    }

    public void setAdminLimit(int adminLimit) {
        this.mAdminLimit = adminLimit;
    }

    public void setAdminCount(int adminCount) {
        this.mAdminCount = adminCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mAdminCount);
        dest.writeInt(mAdminLimit);
        dest.writeLong(mNewFansCount);
        dest.writeLong(mStartTime);
        dest.writeLong(mStopTime);
    }
}
