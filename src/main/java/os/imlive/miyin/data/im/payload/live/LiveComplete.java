/*
 * Holds the summary of a finished live session: cover, title, audience, diamond and follow counts,
 * start and stop times, and the user. Gson fills it from JSON, and it moves between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor must handle the same fields
 * in the same order. The explicit no-arg constructor is needed because declaring the Parcel
 * constructor removes Java's default one.
 */
package os.imlive.miyin.data.im.payload.live;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LiveComplete implements Parcelable {

    /**
     * Android's Parcelable contract looks up this public static CREATOR field. createFromParcel
     * delegates to the Parcel constructor, and newArray only allocates an array filled with null.
     */
    public static final Parcelable.Creator<LiveComplete> CREATOR = new Parcelable.Creator<LiveComplete>() {
        @Override
        public LiveComplete createFromParcel(Parcel source) {
            return new LiveComplete(source);
        }

        @Override
        public LiveComplete[] newArray(int size) {
            return new LiveComplete[size];
        }
    };

    @SerializedName("coverUrl")
    public String mCover;

    @SerializedName("title")
    public String mTitle;

    @SerializedName("audienceCount")
    public long mAudienceCount;

    @SerializedName("diamondCount")
    public long mDiamondCount;

    @SerializedName("followCount")
    public long mFollowCount;

    @SerializedName("startTime")
    public long mStartTime;

    @SerializedName("stopTime")
    public long mStopTime;

    @SerializedName("user")
    public LiveUser mUser;

    public LiveComplete() {
    }

    public long getAudienceCount() {
        return mAudienceCount;
    }

    public String getCover() {
        return mCover;
    }

    public long getDiamondCount() {
        return mDiamondCount;
    }

    public long getFollowCount() {
        return mFollowCount;
    }

    public long getStartTime() {
        return mStartTime;
    }

    public long getStopTime() {
        return mStopTime;
    }

    public String getTitle() {
        return mTitle;
    }

    public LiveUser getUser() {
        return mUser;
    }

    public void setAudienceCount(long audienceCount) {
        mAudienceCount = audienceCount;
    }

    public void setCover(String cover) {
        mCover = cover;
    }

    public void setDiamondCount(long diamondCount) {
        mDiamondCount = diamondCount;
    }

    public void setFollowCount(long followCount) {
        mFollowCount = followCount;
    }

    public void setStartTime(long startTime) {
        mStartTime = startTime;
    }

    public void setStopTime(long stopTime) {
        mStopTime = stopTime;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setUser(LiveUser user) {
        mUser = user;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mCover);
        dest.writeString(this.mTitle);
        dest.writeLong(this.mAudienceCount);
        dest.writeLong(this.mDiamondCount);
        dest.writeLong(this.mFollowCount);
        dest.writeLong(this.mStartTime);
        dest.writeLong(this.mStopTime);
        // The user is written last. LiveUser must itself be Parcelable, and a null user is written
        // as null and read back as null.
        dest.writeParcelable(this.mUser, flags);
    }

    /**
     * Reads in the exact order writeToParcel wrote: two Strings, five longs, then the user. Adding
     * or reordering a field on only one side shifts every later value.
     */
    public LiveComplete(Parcel in) {
        this.mCover = in.readString();
        this.mTitle = in.readString();
        this.mAudienceCount = in.readLong();
        this.mDiamondCount = in.readLong();
        this.mFollowCount = in.readLong();
        this.mStartTime = in.readLong();
        this.mStopTime = in.readLong();
        // Passing LiveUser's class loader lets the parcelled user be rebuilt outside the default
        // loader.
        this.mUser = in.readParcelable(LiveUser.class.getClassLoader());
    }
}
