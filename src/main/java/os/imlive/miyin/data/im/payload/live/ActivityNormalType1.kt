/*
 * Holds an activity payload's four URLs and two timeout values, and lets Android pass it in a
 * Parcel. writeToParcel and CREATOR.createFromParcel must use the same field order, because a
 * Parcel is read back by position and not by name.
 */
package os.imlive.miyin.data.im.payload.live

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class ActivityNormalType1(
    val actUrl: String,
    val bgUrl: String,
    val firstTimeOut: Int,
    val timeOut: Int,
    val webUrl: String,
    val iconUrl: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes four strings and two ints in constructor order; any reordering here needs the same
     * change in createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(actUrl)
        out.writeString(bgUrl)
        out.writeInt(firstTimeOut)
        out.writeInt(timeOut)
        out.writeString(webUrl)
        out.writeString(iconUrl)
    }

    companion object CREATOR : Parcelable.Creator<ActivityNormalType1> {
        /**
         * Reads the fields back in write order; each !! throws a NullPointerException if that
         * string was written as null.
         */
        override fun createFromParcel(parcel: Parcel): ActivityNormalType1 {
            return ActivityNormalType1(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<ActivityNormalType1?> {
            return arrayOfNulls(size)
        }
    }
}
