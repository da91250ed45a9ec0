/*
 * Holds a background URL, an icon URL and a color string, and implements Parcelable so Android can
 * write them into a Parcel and rebuild them.
 */
package os.imlive.miyin.data.model

import android.os.Parcel
import android.os.Parcelable

data class AuspiciousConfig(
    val bgUrl: String,
    val iconUrl: String,
    val color: String
) : Parcelable {
    /**
     * Reads the strings in the same order writeToParcel writes them; each !! throws if a null
     * string comes back.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(bgUrl)
        parcel.writeString(iconUrl)
        parcel.writeString(color)
    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AuspiciousConfig> {
        override fun createFromParcel(parcel: Parcel): AuspiciousConfig {
            return AuspiciousConfig(parcel)
        }

        override fun newArray(size: Int): Array<AuspiciousConfig?> {
            return arrayOfNulls(size)
        }
    }
}
