/*
 * Holds a nullable name with a long value and two int levels, and implements Parcelable. All
 * fields are var, so the object can change after it is made.
 */
package os.imlive.miyin.data.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class BlindDateRelationValue(
    var name: String?,
    var value: Long,
    var level: Int,
    var userLevel: Int
) : Parcelable {

    /**
     * Reads a string, a long, then two ints, in the order writeToParcel writes them; name may come
     * back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readLong(),
        parcel.readInt(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeLong(value)
        parcel.writeInt(level)
        parcel.writeInt(userLevel)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this companion through the CREATOR name when it rebuilds the object from a
     * Parcel.
     */
    companion object CREATOR : Parcelable.Creator<BlindDateRelationValue> {
        override fun createFromParcel(parcel: Parcel): BlindDateRelationValue {
            return BlindDateRelationValue(parcel)
        }

        override fun newArray(size: Int): Array<BlindDateRelationValue?> {
            return arrayOfNulls(size)
        }
    }
}
