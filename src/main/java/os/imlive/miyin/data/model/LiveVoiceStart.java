/*
 * Has the same shape as LiveVoiceEnd: it holds a text and a uuid from the JSON keys "text" and
 * "uuid", and can be written to an Android Parcel and rebuilt from one.
 */
package os.imlive.miyin.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LiveVoiceStart implements Parcelable {

    @SerializedName("text")
    public String text;
    @SerializedName("uuid")
    public long   uuid;

    public String getText() {
        return text;
    }

    public long getUuid() {
        return uuid;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUuid(long uuid) {
        this.uuid = uuid;
    }

    /**
     * Reads text first and uuid second, matching writeToParcel; this is the only constructor
     * declared, so Java code cannot create an empty instance with new.
     */
    public LiveVoiceStart(Parcel val) {
        text = val.readString();
        uuid = val.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
        dest.writeLong(uuid);
    }


    public static final Parcelable.Creator<LiveVoiceStart> CREATOR = new Parcelable.Creator<LiveVoiceStart>() {
        public LiveVoiceStart createFromParcel(Parcel in) {
            return new LiveVoiceStart(in);
        }

        public LiveVoiceStart[] newArray(int size) {
            return new LiveVoiceStart[size];
        }
    };
}
