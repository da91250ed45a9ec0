/*
 * Wraps a single text string from a Gson-parsed payload and lets it travel between Android
 * components as a Parcelable, writing and reading just that one string.
 */
package os.imlive.miyin.data.im.payload.live;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LiveVoiceInvite implements Parcelable{

    @SerializedName("text")
    public String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * The only declared constructor, so code cannot create an instance with new and no argument.
     * It must mirror writeToParcel, which here is a single string.
     */
    public LiveVoiceInvite(Parcel in) {
        this.text = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.text);
    }

    /**
     * Required by Parcelable; each call hands the Parcel to the constructor above, and newArray
     * only allocates an empty array of the given size.
     */
    public static final Creator<LiveVoiceInvite> CREATOR = new Creator<LiveVoiceInvite>() {
        @Override
        public LiveVoiceInvite createFromParcel(Parcel source) {
            return new LiveVoiceInvite(source);
        }

        @Override
        public LiveVoiceInvite[] newArray(int size) {
            return new LiveVoiceInvite[size];
        }
    };
}
