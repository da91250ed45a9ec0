/*
 * Holds a text, an int type code and a long uuid from a Gson-parsed payload, and carries the same
 * three values through Android parceling in a fixed order.
 */
package os.imlive.miyin.data.im.payload.live;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LiveVoiceMike implements Parcelable {

    @SerializedName("text")
    public String text;
    @SerializedName("type")
    public int type;
    @SerializedName("uuid")
    public long uuid;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getUuid() {
        return uuid;
    }

    public void setUuid(long uuid) {
        this.uuid = uuid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes text, type and uuid in that order. The Parcel constructor reads them back in the same
     * order and by type, so swapping type and uuid here alone would make the int read take part of
     * the long.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.text);
        dest.writeInt(this.type);
        dest.writeLong(this.uuid);
    }

    /**
     * There is no no-argument constructor, so this is the only way code can construct one; its
     * reads must follow writeToParcel step for step.
     */
    public LiveVoiceMike(Parcel in) {
        this.text = in.readString();
        this.type = in.readInt();
        this.uuid = in.readLong();
    }

    /**
     * Android finds this field by its exact name CREATOR to rebuild LiveVoiceMike objects and
     * arrays from a Parcel.
     */
    public static final Creator<LiveVoiceMike> CREATOR = new Creator<LiveVoiceMike>() {
        @Override
        public LiveVoiceMike createFromParcel(Parcel source) {
            return new LiveVoiceMike(source);
        }

        @Override
        public LiveVoiceMike[] newArray(int size) {
            return new LiveVoiceMike[size];
        }
    };
}
