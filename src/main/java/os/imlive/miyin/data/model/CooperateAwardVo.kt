/*
 * Describes one prize (icon, description, count, unit) that can travel through a Parcel. All
 * fields are non-null and are read back in the order they were written.
 */
package os.imlive.miyin.data.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class CooperateAwardVo(
        val iconUrl: String,
        val prizeDesc: String,
        val prizeNum: Int,
        val prizeUnit: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order here is string, string, int, string; CooperateAwardsInfo writes each list element
     * through this method.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(iconUrl)
        dest.writeString(prizeDesc)
        dest.writeInt(prizeNum)
        dest.writeString(prizeUnit)
    }

    companion object CREATOR : Parcelable.Creator<CooperateAwardVo> {
        /**
         * Each `!!` throws if the Parcel holds a null string, since these fields cannot be null.
         */
        override fun createFromParcel(parcel: Parcel): CooperateAwardVo {
            return CooperateAwardVo(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<CooperateAwardVo?> {
            return arrayOfNulls(size)
        }
    }
}
