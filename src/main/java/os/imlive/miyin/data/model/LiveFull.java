/*
 * Carries a live "detail" object and a "live" object, read from JSON under those two keys, and
 * passes them between Android components as a Parcelable. The parcel constructor and writeToParcel
 * must handle the two fields in the same order. The getters and setters give plain access to the
 * same two fields.
 */
package os.imlive.miyin.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LiveFull implements Parcelable {
    @SerializedName("detail")
    public LiveDetail mLiveDetail;
    @SerializedName("live")
    public Live mLive;

    /**
     * Rebuilds an instance from a parcel. It reads the detail object before the live object, in
     * the order writeToParcel wrote them. If either side changed its order, each field would be
     * read from the other field's bytes.
     */
    public LiveFull(Parcel in) {
        mLiveDetail = in.readParcelable(LiveDetail.class.getClassLoader());
        mLive = in.readParcelable(Live.class.getClassLoader());
    }

    public static final Creator<LiveFull> CREATOR = new Creator<LiveFull>() {
        @Override
        public LiveFull createFromParcel(Parcel in) {
            return new LiveFull(in);
        }

        @Override
        public LiveFull[] newArray(int size) {
            return new LiveFull[size];
        }
    };

    public Live getLive() {
        return mLive;
    }

    public LiveDetail getLiveDetail() {
        return mLiveDetail;
    }

    public void setLive(Live live) {
        mLive = live;
    }

    public void setLiveDetail(LiveDetail liveDetail) {
        mLiveDetail = liveDetail;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records each object's class along with its data, so a null field is
        // written as null and read back as null.
        dest.writeParcelable(mLiveDetail, flags);
        dest.writeParcelable(mLive, flags);
    }
}
