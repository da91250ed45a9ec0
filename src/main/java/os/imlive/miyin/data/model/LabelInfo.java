/*
 * Describes a label icon by its URL, height, width and a medal flag. Gson fills these from
 * matching keys, and the class can also travel between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must handle the same fields in the same order (string,
 * int, int, byte), because a Parcel is read back by position. CREATOR rebuilds instances through
 * that constructor.
 */
package os.imlive.miyin.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LabelInfo implements Parcelable {
    @SerializedName("iconUrl")
    public String iconUrl;

    @SerializedName("height")
    public int height;

    @SerializedName("width")
    public int width;

    /**
     * The three-argument constructor does not touch this field, so it stays false there.
     */
    @SerializedName("medal")
    public boolean medal = false;

    public LabelInfo(String iconUrl, int height, int width) {
        this.iconUrl = iconUrl;
        this.height = height;
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getWidth() {
        return width;
    }

    public boolean isMedal() {
        return medal;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setMedal(boolean medal) {
        this.medal = medal;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public String toString() {
        return "LabelInfo{" +
                "iconUrl='" + iconUrl + '\'' +
                ", height=" + height +
                ", width=" + width +
                ", medal=" + medal +
                '}';
    }

    @Override
    public int describeContents() {
        // Zero declares that the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.iconUrl);
        dest.writeInt(this.height);
        dest.writeInt(this.width);
        // Stored as one byte, 1 for true and 0 for false. The reader counts only 1 as true, so any
        // other byte reads back as false.
        dest.writeByte(this.medal ? (byte) 1 : (byte) 0);
    }

    public LabelInfo(Parcel in) {
        this.iconUrl = in.readString();
        this.height = in.readInt();
        this.width = in.readInt();
        this.medal = in.readByte() == 1;
    }

    public static final Parcelable.Creator<LabelInfo> CREATOR = new Parcelable.Creator<LabelInfo>() {
        @Override
        public LabelInfo createFromParcel(Parcel source) {
            return new LabelInfo(source);
        }

        @Override
        public LabelInfo[] newArray(int size) {
            // Returns an array of the requested length with every slot null.
            return new LabelInfo[size];
        }
    };
}
