/*
 * Holds three relation flags toward a user, fan, follow and black, from JSON keys of the same
 * names, and parcels them as three bytes in that order.
 */
package os.imlive.miyin.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Relation implements Parcelable {
    public static final Creator<Relation> CREATOR = new Creator<Relation>() {
        @Override
        public Relation createFromParcel(Parcel source) {
            return new Relation(source);
        }

        @Override
        public Relation[] newArray(int size) {
            return new Relation[size];
        }
    };

    @SerializedName("fan")
    public boolean mFan;
    @SerializedName("follow")
    public boolean mFollow;
    @SerializedName("black")
    public boolean mBlack;

    public Relation() {

    }

    public boolean fan() {
        return mFan;
    }

    public void setFan(boolean fan) {
        this.mFan = fan;
    }

    public boolean follow() {
        return mFollow;
    }

    public void setFollow(boolean follow) {
        this.mFollow = follow;
    }

    public boolean black() {
        return mBlack;
    }

    public void setBlack(boolean black) {
        this.mBlack = black;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes each flag as one byte, 1 for true and 0 for false; for example fan true, follow
        // false and black true write 1, 0, 1.
        dest.writeByte((byte) (this.mFan ? 1 : 0));
        dest.writeByte((byte) (this.mFollow ? 1 : 0));
        dest.writeByte((byte) (this.mBlack ? 1 : 0));
    }

    public Relation(Parcel in) {
        // Any nonzero byte reads as true; the three reads must stay in the write order.
        this.mFan = in.readByte() != 0;
        this.mFollow = in.readByte() != 0;
        this.mBlack = in.readByte() != 0;
    }
}
