/*
 * Describes one live-room entry, made up of a cover, a guild, ids, times, a mic switch, an
 * official flag and a title. Gson fills it from JSON keys of the same names, and it crosses
 * Android components as a Parcelable. A Parcel carries no field names, so writeToParcel and the
 * Parcel constructor must list the nine fields in the same order with matching types. toString
 * prints all nine fields.
 */
package os.imlive.miyin.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The only declared constructor takes a Parcel, so the class has no no-argument constructor.
 */
public class UnionLive implements Parcelable {

    @SerializedName("coverUrl")
    public String coverUrl;
    @SerializedName("guildId")
    public long guildId;
    @SerializedName("lShortId")
    public long lShortId;
    @SerializedName("lid")
    public long lid;
    @SerializedName("liveTime")
    public long liveTime;
    @SerializedName("micSwitch")
    public int micSwitch;
    @SerializedName("micTime")
    public long micTime;
    @SerializedName("official")
    public int official;
    @SerializedName("title")
    public String title;

    /**
     * With mixed types the order is strict: coverUrl as a string, four longs, micSwitch as an int,
     * micTime as a long, official as an int, then title as a string. Reading a long where an int
     * was written shifts every later value.
     */
    public UnionLive(Parcel in) {
        coverUrl = in.readString();
        guildId = in.readLong();
        lShortId = in.readLong();
        lid = in.readLong();
        liveTime = in.readLong();
        micSwitch = in.readInt();
        micTime = in.readLong();
        official = in.readInt();
        title = in.readString();
    }

    /**
     * Mirrors the Parcel constructor, so a new field must be added at the same position in both
     * places.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(coverUrl);
        out.writeLong(guildId);
        out.writeLong(lShortId);
        out.writeLong(lid);
        out.writeLong(liveTime);
        out.writeInt(micSwitch);
        out.writeLong(micTime);
        out.writeInt(official);
        out.writeString(title);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static field by its name CREATOR to rebuild a UnionLive from a Parcel;
     * newArray only allocates an array of nulls.
     */
    public static final Creator<UnionLive> CREATOR = new Creator<UnionLive>() {
        @Override
        public UnionLive createFromParcel(Parcel source) {
            return new UnionLive(source);
        }

        @Override
        public UnionLive[] newArray(int size) {
            return new UnionLive[size];
        }
    };

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public long getGuildId() {
        return guildId;
    }

    public void setGuildId(long guildId) {
        this.guildId = guildId;
    }

    public long getlShortId() {
        return lShortId;
    }

    public void setlShortId(long lShortId) {
        this.lShortId = lShortId;
    }

    public long getLid() {
        return lid;
    }

    public void setLid(long lid) {
        this.lid = lid;
    }

    public long getLiveTime() {
        return liveTime;
    }

    public void setLiveTime(long liveTime) {
        this.liveTime = liveTime;
    }

    public int getMicSwitch() {
        return micSwitch;
    }

    public void setMicSwitch(int micSwitch) {
        this.micSwitch = micSwitch;
    }

    public long getMicTime() {
        return micTime;
    }

    public void setMicTime(long micTime) {
        this.micTime = micTime;
    }

    public int getOfficial() {
        return official;
    }

    public void setOfficial(int official) {
        this.official = official;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "UnionLive{" +
                "coverUrl='" + coverUrl + '\'' +
                ", guildId=" + guildId +
                ", lShortId=" + lShortId +
                ", lid=" + lid +
                ", liveTime=" + liveTime +
                ", micSwitch=" + micSwitch +
                ", micTime=" + micTime +
                ", official=" + official +
                ", title='" + title + '\'' +
                '}';
    }
}
