/*
 * Defines the four constants NONE, RED, BLUE and ALL, and parcels a value as its constant name
 * rather than its ordinal. createFromParcel passes the string it reads to valueOf, so renaming a
 * constant breaks reading Parcels written with the old name. An unknown name throws
 * IllegalArgumentException and a null string throws NullPointerException.
 */
package os.imlive.miyin.data.im.payload.live;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

@SuppressLint("ParcelCreator")
public enum RoomFightPart implements Parcelable {
    NONE,
    RED,
    BLUE,
    ALL;

    public static final Parcelable.Creator<RoomFightPart> CREATOR = new Creator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeString(this.name());
    }

    public static final class Creator implements Parcelable.Creator<RoomFightPart> {
        public final RoomFightPart createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return RoomFightPart.valueOf(parcel.readString());
        }

        public final RoomFightPart[] newArray(int size) {
            return new RoomFightPart[size];
        }
    }
}
