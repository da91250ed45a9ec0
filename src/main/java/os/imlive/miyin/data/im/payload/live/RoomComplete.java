/*
 * Carries one text value, filled by Gson from the "text" key or rebuilt from a Parcel. The Parcel
 * constructor reads exactly the one string that writeToParcel writes, so the two must change
 * together. The no-argument constructor gives Gson and other callers an instance with text still
 * null.
 */
package os.imlive.miyin.data.im.payload.live;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RoomComplete implements Parcelable {


    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public RoomComplete() {
    }

    public RoomComplete(Parcel in) {
        this.text = in.readString();
    }

    @SerializedName("text")
    public String text;

    public static final Creator<RoomComplete> CREATOR = new Creator<RoomComplete>() {
        @Override
        public RoomComplete createFromParcel(Parcel source) {
            return new RoomComplete(source);
        }

        @Override
        public RoomComplete[] newArray(int size) {
            return new RoomComplete[size];
        }
    };

    @Override
    public String toString() {
        return "RomComplete{" +
                "text='" + text + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.text);
    }
}
