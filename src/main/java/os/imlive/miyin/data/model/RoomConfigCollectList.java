/*
 * Wraps a list of Room objects under the JSON key list and makes the whole list Parcelable.
 * writeTypedList and createTypedArrayList with Room.CREATOR form the pair: elements are written
 * without class names and rebuilt with Room's Creator. A null list is written as a count of -1 and
 * read back as null.
 */
package os.imlive.miyin.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RoomConfigCollectList implements Parcelable {
    @SerializedName("list")
    public List<Room> list;

    public RoomConfigCollectList(Parcel in) {
        // Must use Room.CREATOR because writeTypedList stores no class names, so the element type
        // is fixed by this call.
        list = in.createTypedArrayList(Room.CREATOR);
    }

    public static final Creator<RoomConfigCollectList> CREATOR = new Creator<RoomConfigCollectList>() {
        @Override
        public RoomConfigCollectList createFromParcel(Parcel in) {
            return new RoomConfigCollectList(in);
        }

        @Override
        public RoomConfigCollectList[] newArray(int size) {
            return new RoomConfigCollectList[size];
        }
    };

    public List<Room> getList() {
        return list;
    }

    public void setList(List<Room> list) {
        this.list = list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(list);
    }
}
