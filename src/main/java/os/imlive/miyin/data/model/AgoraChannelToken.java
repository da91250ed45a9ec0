/*
 * Carries an app id, channel name, token and user name read from JSON, and lets them travel
 * between Android components as a Parcelable. writeToParcel writes the four strings in a fixed
 * order, and the Parcel constructor, reached through CREATOR, reads them back in that same order,
 * so the two must always change together.
 */
package os.imlive.miyin.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AgoraChannelToken implements Parcelable {
    @SerializedName("appid")
    public String appid;
    @SerializedName("channel")
    public String channel;
    @SerializedName("token")
    public String token;
    @SerializedName("username")
    public String username;

    /**
     * Reads appid, channel, token, username in exactly the order writeToParcel writes them. All
     * four are strings, so swapping two reads would not fail; it would silently swap the values.
     */
    public AgoraChannelToken(Parcel in) {
        appid = in.readString();
        channel = in.readString();
        token = in.readString();
        username = in.readString();
    }

    /**
     * Lets Android rebuild single instances and arrays from a Parcel; newArray only allocates the
     * array and leaves every slot null.
     */
    public static final Creator<AgoraChannelToken> CREATOR = new Creator<AgoraChannelToken>() {
        @Override
        public AgoraChannelToken createFromParcel(Parcel in) {
            return new AgoraChannelToken(in);
        }

        @Override
        public AgoraChannelToken[] newArray(int size) {
            return new AgoraChannelToken[size];
        }
    };

    public String getAppid() {
        return appid;
    }

    public String getChannel() {
        return channel;
    }

    public String getToken() {
        return token;
    }

    public String getUsername() {
        return username;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    @Override
    public String toString() {
        return "AgoraChannelToken{" +
                "appid='" + appid + '\'' +
                ", channel='" + channel + '\'' +
                ", token='" + token + '\'' +
                ", username='" + username + '\'' +
                '}';
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Any of these strings may be null; Parcel writes a null string and reads it back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(appid);
        dest.writeString(channel);
        dest.writeString(token);
        dest.writeString(username);
    }
}
