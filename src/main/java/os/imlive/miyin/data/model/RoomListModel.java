/*
 * Wraps a non-null list of MyRoom objects under the JSON key list and passes it between components
 * as a Parcelable. Each element travels through Java serialization inside the Parcel.
 * writeToParcel writes the count and then each element, and the nested Creator reads the count and
 * rebuilds an ArrayList element by element. The constructors and the setter reject a null list,
 * and the no-argument form starts with an empty one.
 */
package os.imlive.miyin.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RoomListModel implements Parcelable {
    public static final Parcelable.Creator<RoomListModel> CREATOR = new RoomListModel.Creator();

    @SerializedName("list")
    public List<? extends MyRoom> list;

    /**
     * Throws at once if list is null, so the field is non-null after construction through this
     * path.
     */
    public RoomListModel(List<? extends MyRoom> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        this.list = list;
    }

    /**
     * Casts without copying, so changes through the returned list reach the stored one.
     */
    public final List<MyRoom> getList() {
        return (List<MyRoom>) list;
    }

    public final void setList(List<? extends MyRoom> list) {
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        this.list = list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        List<? extends MyRoom> list = this.list;
        // The count comes first so createFromParcel knows how many readSerializable calls to make.
        // For two rooms the parcel holds 2, followed by the two serialized rooms.
        out.writeInt(list.size());
        // Iterating as Serializable compiles because MyRoom is Serializable. Elements are written
        // with writeSerializable, not as Parcelables.
        for (Serializable serializable : list) {
            out.writeSerializable(serializable);
        }
    }

    public static final class Creator implements Parcelable.Creator<RoomListModel> {
        @Override
        public final RoomListModel createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads the element count written first by writeToParcel, then loops exactly that many
            // times. A count of 0 gives an empty list.
            int readInt = parcel.readInt();
            ArrayList list = new ArrayList(readInt);
            for (int i = 0; i != readInt; i++) {
                list.add(parcel.readSerializable());
            }
            return new RoomListModel(list);
        }

        @Override
        public final RoomListModel[] newArray(int i) {
            return new RoomListModel[i];
        }
    }

    /**
     * Default-argument constructor: bit 1 of mask means list was omitted, so a new empty ArrayList
     * replaces it; with mask 0 the given list is used. The marker is ignored.
     */
    public RoomListModel(List list, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? new ArrayList() : list);
    }

    public RoomListModel() {
        // Passes mask 1, so (1 & 1) != 0 and the list starts as a new empty ArrayList instead of
        // null.
        this(null, 1, null);
    }

}
