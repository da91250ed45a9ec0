/*
 * Bundles two stream URL strings and a LiveEntryData, and passes them between Android components
 * as a Parcelable. It has no serialization annotations, so it is built through its constructors
 * rather than from named JSON keys. The write order in writeToParcel must match the read order in
 * the parcel constructor.
 */
package os.imlive.miyin.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class LiveOnData implements Parcelable {
    public String agoraPublishStreamUrl;
    public String mPushStreamUrl;
    public LiveEntryData mEntryData;

    /**
     * The parameters come in the order agora URL, push URL, entry data, while the fields are
     * assigned push first. Callers must pass the two strings in parameter order, because both are
     * String and the compiler cannot catch a swap.
     */
    public LiveOnData(String agoraPublishStreamUrl, String pushStreamUrl, LiveEntryData entryData) {
        this.mPushStreamUrl = pushStreamUrl;
        this.agoraPublishStreamUrl = agoraPublishStreamUrl;
        this.mEntryData = entryData;
    }

    public String getAgoraPublishStreamUrl() {
        return agoraPublishStreamUrl;
    }

    public LiveEntryData getEntryData() {
        return mEntryData;
    }

    public String getPushStreamUrl() {
        return mPushStreamUrl;
    }

    public void setAgoraPublishStreamUrl(String agoraPublishStreamUrl) {
        this.agoraPublishStreamUrl = agoraPublishStreamUrl;
    }

    public void setEntryData(LiveEntryData entryData) {
        this.mEntryData = entryData;
    }

    public void setPushStreamUrl(String pushStreamUrl) {
        this.mPushStreamUrl = pushStreamUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the push URL first, then the agora URL, then the entry data. The parcel
        // constructor reads them back in this same order.
        dest.writeString(mPushStreamUrl);
        dest.writeString(agoraPublishStreamUrl);
        dest.writeParcelable(mEntryData, flags);
    }

    public static final Creator<LiveOnData> CREATOR = new Creator<LiveOnData>() {
        @Override
        public LiveOnData createFromParcel(Parcel in) {
            return new LiveOnData(in);
        }

        @Override
        public LiveOnData[] newArray(int size) {
            return new LiveOnData[size];
        }
    };

    /**
     * Reads the two strings in the order they were written. Reading agoraPublishStreamUrl first
     * would swap the two URLs with no error.
     */
    public LiveOnData(Parcel in) {
        mPushStreamUrl = in.readString();
        agoraPublishStreamUrl = in.readString();
        mEntryData = in.readParcelable(LiveEntryData.class.getClassLoader());
    }
}
