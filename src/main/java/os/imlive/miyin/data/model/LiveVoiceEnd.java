/*
 * Carries a text and a uuid, filled by Gson from the "text" and "uuid" keys or rebuilt from a
 * Parcel when passed between Android components.
 */
package os.imlive.miyin.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LiveVoiceEnd implements Parcelable {
    @SerializedName("text")
    public String text;
    @SerializedName("uuid")
    public long   uuid;

    /**
     * Reads the string first and then the long, the same order writeToParcel writes them; swapping
     * either side would corrupt both fields.
     */
    public LiveVoiceEnd(Parcel val) {
        text = val.readString();
        uuid = val.readLong();
    }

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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
        dest.writeLong(uuid);
    }


    /**
     * Parcel unmarshalling looks this field up by reflection, so it must stay public static final
     * and be named exactly CREATOR.
     */
    public static final Parcelable.Creator<LiveVoiceEnd> CREATOR = new Parcelable.Creator<LiveVoiceEnd>() {
        public LiveVoiceEnd createFromParcel(Parcel in) {
            return new LiveVoiceEnd(in);
        }

        public LiveVoiceEnd[] newArray(int size) {
            return new LiveVoiceEnd[size];
        }
    };
}
