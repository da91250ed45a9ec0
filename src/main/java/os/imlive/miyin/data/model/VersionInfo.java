/*
 * Holds version-related values: a download link, force and update flags, tip text, a version
 * string, a fileUniq value and an event recommend URL. Gson fills them, and the object is carried
 * between Android components as a Parcelable. Accessors do no checks. writeToParcel and the Parcel
 * constructor move the seven fields in declaration order, and the two must stay in step.
 */
package os.imlive.miyin.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class VersionInfo implements Parcelable {

    @SerializedName("downloadUrl")
    public String mDownloadUrl;
    @SerializedName("force")
    public boolean mForce;
    @SerializedName("update")
    public boolean mUpdate;
    @SerializedName("updateTips")
    public String mUpdateTips;
    @SerializedName("eventRecommendUrl")
    public String eventRecommendUrl;
    @SerializedName("version")
    public String version;
    @SerializedName("fileUniq")
    public String fileUniq;

    public String getDownloadUrl() {
        return mDownloadUrl;
    }

    public String getEventRecommendUrl() {
        return eventRecommendUrl;
    }

    public String getFileUniq() {
        return fileUniq;
    }

    public String getUpdateTips() {
        return mUpdateTips;
    }

    public String getVersion() {
        return version;
    }

    public boolean isForce() {
        return mForce;
    }

    public boolean isUpdate() {
        return mUpdate;
    }

    public void setDownloadUrl(String downloadUrl) {
        mDownloadUrl = downloadUrl;
    }

    public void setEventRecommendUrl(String eventRecommendUrl) {
        this.eventRecommendUrl = eventRecommendUrl;
    }

    public void setFileUniq(String fileUniq) {
        this.fileUniq = fileUniq;
    }

    public void setForce(boolean force) {
        mForce = force;
    }

    public void setUpdate(boolean update) {
        mUpdate = update;
    }

    public void setUpdateTips(String updateTips) {
        mUpdateTips = updateTips;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is mDownloadUrl, mForce, mUpdate, mUpdateTips, eventRecommendUrl, version,
        // fileUniq, matching the reads below. Inserting a field in only one method shifts every
        // later read onto the wrong data.
        dest.writeString(this.mDownloadUrl);
        // Each flag is one byte, 1 or 0, and reads back as true for any nonzero byte.
        dest.writeByte(this.mForce ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mUpdate ? (byte) 1 : (byte) 0);
        dest.writeString(this.mUpdateTips);
        dest.writeString(this.eventRecommendUrl);
        dest.writeString(this.version);
        dest.writeString(this.fileUniq);
    }

    /**
     * Leaves all strings null and both flags false, for Gson and for callers that fill the object
     * through setters.
     */
    public VersionInfo() {
    }

    public VersionInfo(Parcel in) {
        this.mDownloadUrl = in.readString();
        this.mForce = in.readByte() != 0;
        this.mUpdate = in.readByte() != 0;
        this.mUpdateTips = in.readString();
        this.eventRecommendUrl = in.readString();
        this.version = in.readString();
        this.fileUniq = in.readString();
    }

    /**
     * Static CREATOR that Android looks up by name to rebuild instances; newArray gives an array
     * of nulls.
     */
    public static final Parcelable.Creator<VersionInfo> CREATOR = new Parcelable.Creator<VersionInfo>() {
        @Override
        public VersionInfo createFromParcel(Parcel source) {
            return new VersionInfo(source);
        }

        @Override
        public VersionInfo[] newArray(int size) {
            return new VersionInfo[size];
        }
    };
}
