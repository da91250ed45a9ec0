/*
 * Describes one selectable category: an id, a display name and a selected flag. It can be read
 * from JSON by Gson or built with the three-argument constructor, and it travels through a Parcel.
 */
package os.imlive.miyin.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CatList implements Parcelable {

    @SerializedName("catId")
    public long catId;

    @SerializedName("name")
    public String name;

    @SerializedName("selected")
    public boolean selected;

    /**
     * The Creator delegates to the Parcel constructor. newArray returns an array of nulls.
     */
    public static final Creator<CatList> CREATOR = new Creator<CatList>() {
        @Override
        public CatList createFromParcel(Parcel in) {
            return new CatList(in);
        }

        @Override
        public CatList[] newArray(int size) {
            return new CatList[size];
        }
    };

    public CatList(long catId, String name, boolean selected) {
        this.catId = catId;
        this.name = name;
        this.selected = selected;
    }

    public long getCatId() {
        return catId;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setCatId(long catId) {
        this.catId = catId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int describeContents(){
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(catId);
        dest.writeString(name);
        // A Parcel here stores the boolean as one byte: 1 for true, 0 for false.
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    /**
     * Reads a long, then a String, then a byte, matching writeToParcel. Any nonzero byte becomes
     * true.
     */
    public CatList(Parcel in) {
        catId = in.readLong();
        name = in.readString();
        selected = in.readByte() != 0;
    }
}
