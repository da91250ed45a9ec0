/*
 * Describes a room tag with a name, numeric id and image URL, read from JSON by Gson and passed
 * between components as a Parcelable. The Parcel layout is string, int, string.
 */
package os.imlive.miyin.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RoomTag implements Parcelable {

    @SerializedName("name")
    public String name;
    @SerializedName("tagId")
    public int tagId;
    @SerializedName("tagUrl")
    public String tagUrl;

    /**
     * Reads fields in exactly the order writeToParcel writes them: name, tagId, tagUrl. Any change
     * to one side must be mirrored on the other.
     */
    public RoomTag(Parcel in) {
        name = in.readString();
        tagId = in.readInt();
        tagUrl = in.readString();
    }

    public static final Creator<RoomTag> CREATOR = new Creator<RoomTag>() {
        @Override
        public RoomTag createFromParcel(Parcel in) {
            return new RoomTag(in);
        }

        @Override
        public RoomTag[] newArray(int size) {
            return new RoomTag[size];
        }
    };

    public String getName() {
        return name;
    }

    public int getTagId() {
        return tagId;
    }

    public String getTagUrl() {
        return tagUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTagId(int tagId) {
        this.tagId = tagId;
    }

    public void setTagUrl(String tagUrl) {
        this.tagUrl = tagUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null name or tagUrl survives the round trip as null, because writeString and
        // readString carry null.
        dest.writeString(this.name);
        dest.writeInt(this.tagId);
        dest.writeString(this.tagUrl);
    }
}
