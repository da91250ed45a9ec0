/*
 * Holds the settings for publishing a live stream: stream name, publish URL, cover, title, video
 * size, a second publish URL, a channel token and some copy text. Gson fills it through the
 * SerializedName keys, and it moves between Android components as a Parcelable. The Parcel
 * constructor must read the fields in exactly the order writeToParcel writes them, or each field
 * would receive another field's value.
 */
package os.imlive.miyin.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LivePrepare implements Parcelable {
    @SerializedName("streamName")
    public String mStreamName;

    @SerializedName("publishStreamUrl")
    public String mPublishStreamUrl;

    @SerializedName("coverUrl")
    public String mCoverUrl;
    @SerializedName("title")
    public String mTitle;
    @SerializedName("videoSize")
    public String mVideoSize;

    @SerializedName("agoraPublishStreamUrl")
    public String agoraPublishStreamUrl;

    @SerializedName("agoraChannelToken")
    public AgoraChannelToken agoraChannelToken;

    @SerializedName("copyWriting")
    public String copyWriting;

    /**
     * Reads seven strings and then the token, in the same order writeToParcel writes them. This
     * order differs from the field declaration order, because copyWriting comes before
     * agoraChannelToken.
     */
    public LivePrepare(Parcel in) {
        mStreamName = in.readString();
        mPublishStreamUrl = in.readString();
        mCoverUrl = in.readString();
        mTitle = in.readString();
        mVideoSize = in.readString();
        agoraPublishStreamUrl = in.readString();
        copyWriting = in.readString();
        // Passing the token's own class loader lets the Parcel create that Parcelable type. A null
        // token written by writeParcelable comes back as null.
        agoraChannelToken = in.readParcelable(AgoraChannelToken.class.getClassLoader());
    }

    /**
     * The Parcelable contract requires this object. Android calls createFromParcel to rebuild an
     * instance and newArray to make typed arrays.
     */
    public static final Creator<LivePrepare> CREATOR = new Creator<LivePrepare>() {
        @Override
        public LivePrepare createFromParcel(Parcel in) {
            return new LivePrepare(in);
        }

        @Override
        public LivePrepare[] newArray(int size) {
            return new LivePrepare[size];
        }
    };

    public AgoraChannelToken getAgoraChannelToken() {
        return agoraChannelToken;
    }

    public void setAgoraChannelToken(AgoraChannelToken agoraChannelToken) {
        this.agoraChannelToken = agoraChannelToken;
    }

    public String getAgoraPublishStreamUrl() {
        return agoraPublishStreamUrl;
    }

    public void setAgoraPublishStreamUrl(String agoraPublishStreamUrl) {
        this.agoraPublishStreamUrl = agoraPublishStreamUrl;
    }

    public String getCopyWriting() {
        return copyWriting;
    }

    public void setCopyWriting(String copyWriting) {
        this.copyWriting = copyWriting;
    }

    public String getCoverUrl() {
        return mCoverUrl;
    }

    public String getPublishStreamUrl() {
        return mPublishStreamUrl;
    }

    public String getStreamName() {
        return mStreamName;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public String getVideoSize() {
        return mVideoSize;
    }

    /**
     * Adding a field means adding a write here and a read in the Parcel constructor at the same
     * position in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mStreamName);
        dest.writeString(mPublishStreamUrl);
        dest.writeString(mCoverUrl);
        dest.writeString(mTitle);
        dest.writeString(mVideoSize);
        dest.writeString(agoraPublishStreamUrl);
        dest.writeString(copyWriting);
        dest.writeParcelable(agoraChannelToken, flags);
    }

    @Override
    public int describeContents() {
        // Returns zero because the flattened contents include no file descriptors.
        return 0;
    }
}
