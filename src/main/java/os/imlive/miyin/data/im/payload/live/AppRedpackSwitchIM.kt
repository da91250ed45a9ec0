/*
 * Wraps one on/off flag from the JSON key open and parcels it as a single int.
 */
package os.imlive.miyin.data.im.payload.live

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class AppRedpackSwitchIM(
    @SerializedName("open")
    var open: Boolean
): Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Encodes true as 1 and false as 0.
        parcel.writeInt(if (open) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR: Parcelable.Creator<AppRedpackSwitchIM> {
        override fun createFromParcel(parcel: Parcel): AppRedpackSwitchIM {
            // Any nonzero int decodes as true, so only 0 gives false.
            return AppRedpackSwitchIM(parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<AppRedpackSwitchIM?> {
            return arrayOfNulls(size)
        }
    }
}
