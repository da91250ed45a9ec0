/*
 * Carries a room's mic-queue settings and an index display flag, filled by Gson from the keys in
 * each SerializedName. It is nested inside Room as its config field and is passed between
 * components as a Parcelable. The Parcel constructor and writeToParcel must stay in step: both
 * handle indexShow first, then mikeCntExpire, mikeCntHour, mikeCntSwitch and onMikeType.
 */
package os.imlive.miyin.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RoomConfig implements Parcelable {
    //排麦期限
    @SerializedName("mikeCntExpire")
    public long mikeCntExpire;

    //免排麦时长
    @SerializedName("mikeCntHour")
    public long mikeCntHour;

    /**
     * Stored as an int, while Room maps the same key to a boolean.
     */
    @SerializedName("mikeCntSwitch")
    public int mikeCntSwitch;

    @SerializedName("onMikeType")
    public int onMikeType;

    /**
     * Room carries its own indexUnShow field, and nothing in either class keeps the two values in
     * agreement.
     */
    @SerializedName("indexShow")
    public boolean indexShow;

    /**
     * Reads in writeToParcel's order, which differs from the declaration order. indexShow comes
     * first as a single byte, where any non-zero byte means true.
     */
    public RoomConfig(Parcel in) {
        indexShow = in.readByte() != 0;
        mikeCntExpire = in.readLong();
        mikeCntHour = in.readLong();
        mikeCntSwitch = in.readInt();
        onMikeType = in.readInt();
    }

    public static final Creator<RoomConfig> CREATOR = new Creator<RoomConfig>() {
        @Override
        public RoomConfig createFromParcel(Parcel in) {
            return new RoomConfig(in);
        }

        @Override
        public RoomConfig[] newArray(int size) {
            return new RoomConfig[size];
        }
    };

    public long getMikeCntExpire() {
        return mikeCntExpire;
    }

    public long getMikeCntHour() {
        return mikeCntHour;
    }

    public int getMikeCntSwitch() {
        return mikeCntSwitch;
    }

    public int getOnMikeType() {
        return onMikeType;
    }

    public boolean isIndexShow() {
        return indexShow;
    }

    public void setIndexShow(boolean indexShow) {
        this.indexShow = indexShow;
    }

    public void setMikeCntExpire(long mikeCntExpire) {
        this.mikeCntExpire = mikeCntExpire;
    }

    public void setMikeCntHour(long mikeCntHour) {
        this.mikeCntHour = mikeCntHour;
    }

    public void setMikeCntSwitch(int mikeCntSwitch) {
        this.mikeCntSwitch = mikeCntSwitch;
    }

    public void setOnMikeType(int onMikeType) {
        this.onMikeType = onMikeType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flag is written first, matching the first read in the Parcel constructor.
        dest.writeByte((byte) (indexShow ? 1 : 0));
        dest.writeLong(mikeCntExpire);
        dest.writeLong(mikeCntHour);
        dest.writeInt(mikeCntSwitch);
        dest.writeInt(onMikeType);
    }
}
