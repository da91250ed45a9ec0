/*
 * Holds a mic control value, a hot value total, a follow flag, a remaining live time and an
 * optional UserBase. The companion CREATOR rebuilds these fields from a Parcel.
 */
package os.imlive.miyin.data.model

import android.os.Parcel
import android.os.Parcelable

data class UnionLiveUser(
    var controlMic: Int = 0,
    var hotValueSum: Long = 0,
    var liveFollow: Boolean = false,
    var remainLiveTime: Long = 0L,
    var user: UserBase?,
) : Parcelable {
    /**
     * Reads the fields in the same order writeToParcel writes them, because any mismatch misaligns
     * every later value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readLong(),
        parcel.readByte() != 0.toByte(),
        parcel.readLong(),
        parcel.readParcelable(UserBase::class.java.classLoader)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(controlMic)
        parcel.writeLong(hotValueSum)
        // The Boolean is written as a byte, 1 for true and 0 for false.
        parcel.writeByte(if (liveFollow) 1 else 0)
        parcel.writeLong(remainLiveTime)
        parcel.writeParcelable(user, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UnionLiveUser> {
        override fun createFromParcel(parcel: Parcel): UnionLiveUser {
            return UnionLiveUser(parcel)
        }

        override fun newArray(size: Int): Array<UnionLiveUser?> {
            return arrayOfNulls(size)
        }
    }

}
