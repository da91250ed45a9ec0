/*
 * A relation option read by Gson and passed between components as a Parcelable, with the nested
 * Detail steps written as a typed list. selected has no SerializedName, so Gson maps it by its
 * field name and leaves it false when the reply lacks that key; it is still parceled with the
 * rest. The Parcel constructor and writeToParcel must list the fields in the same order and types,
 * since a Parcel is read purely by position. The class has no no-argument constructor, so Gson
 * makes instances without running any constructor.
 */
package os.imlive.miyin.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A relation a blind-date couple can choose: how many days it lasts, the heartbeat value it needs,
 * the user's value and level, and its level steps. selected is the dialog's own choice state.
 */
public class DatingRelationFilter implements Parcelable {

    @SerializedName("relationId")
    public long relationId;

    @SerializedName("relationName")
    public String relationName;

    @SerializedName("days")
    public int days;

    /**
     * needExp and userExp are compared by callers as two values on the same heartbeat scale; both
     * are 0 when missing.
     */
    @SerializedName("needExp")
    public long needExp;

    @SerializedName("userExp")
    public long userExp;

    @SerializedName("userLevel")
    public int userLevel;

    /**
     * detail may be null; writeTypedList writes a null list as a marker and createTypedArrayList
     * returns null for it, while an empty list comes back empty.
     */
    @SerializedName("detail")
    public List<Detail> detail;

    public boolean selected;

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    public DatingRelationFilter(Parcel in) {
        relationId = in.readLong();
        relationName = in.readString();
        days = in.readInt();
        needExp = in.readLong();
        userExp = in.readLong();
        userLevel = in.readInt();
        detail = in.createTypedArrayList(Detail.CREATOR);
        // The boolean is parceled as one byte, 1 for true and 0 for false, and any nonzero byte is
        // read back as true.
        selected = in.readByte() != 0;
    }

    /**
     * Android looks up this field by name when unparceling, so it must stay public, static and
     * called CREATOR.
     */
    public static final Creator<DatingRelationFilter> CREATOR = new Creator<DatingRelationFilter>() {
        @Override
        public DatingRelationFilter createFromParcel(Parcel in) {
            return new DatingRelationFilter(in);
        }

        @Override
        public DatingRelationFilter[] newArray(int size) {
            return new DatingRelationFilter[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(relationId);
        dest.writeString(relationName);
        dest.writeInt(days);
        dest.writeLong(needExp);
        dest.writeLong(userExp);
        dest.writeInt(userLevel);
        dest.writeTypedList(detail);
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getDays() {
        return days;
    }

    public List<Detail> getDetail() {
        return detail;
    }

    public long getNeedExp() {
        return needExp;
    }

    public long getRelationId() {
        return relationId;
    }

    public String getRelationName() {
        return relationName;
    }

    public boolean getSelected() {
        return selected;
    }

    public long getUserExp() {
        return userExp;
    }

    public int getUserLevel() {
        return userLevel;
    }

    /**
     * This object knows nothing of the other options in a list, so keeping only one selected
     * across them is left to the caller.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * One level step of a relation: its title and the heartbeat range it covers.
     */
    public static class Detail implements Parcelable {

        @SerializedName("title")
        public String title;

        @SerializedName("level")
        public int level;

        @SerializedName("expMin")
        public long expMin;

        @SerializedName("expMax")
        public long expMax;

        /**
         * Reads title, level, expMin and expMax in the same order writeToParcel writes them;
         * changing one side alone misreads every later field.
         */
        public Detail(Parcel in) {
            title = in.readString();
            level = in.readInt();
            expMin = in.readLong();
            expMax = in.readLong();
        }

        /**
         * The outer Parcel constructor passes this CREATOR to createTypedArrayList to rebuild each
         * step of detail.
         */
        public static final Creator<Detail> CREATOR = new Creator<Detail>() {
            @Override
            public Detail createFromParcel(Parcel in) {
                return new Detail(in);
            }

            @Override
            public Detail[] newArray(int size) {
                return new Detail[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeInt(level);
            dest.writeLong(expMin);
            dest.writeLong(expMax);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public long getExpMax() {
            return expMax;
        }

        public long getExpMin() {
            return expMin;
        }

        public int getLevel() {
            return level;
        }

        public String getTitle() {
            return title;
        }
    }
}
