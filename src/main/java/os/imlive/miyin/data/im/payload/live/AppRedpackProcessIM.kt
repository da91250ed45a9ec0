/*
 * Holds one progress value as a Double, filled by Gson from the JSON key process rather than from
 * the property name.
 */
package os.imlive.miyin.data.im.payload.live

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class AppRedpackProcessIM(
    @SerializedName("process")
    var turnoverProcess: Double = 0.0
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(turnoverProcess)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AppRedpackProcessIM> {
        override fun createFromParcel(parcel: Parcel): AppRedpackProcessIM {
            // Must read exactly what writeToParcel wrote, one double, or later reads from the same
            // parcel would shift.
            return AppRedpackProcessIM(parcel.readDouble())
        }

        override fun newArray(size: Int): Array<AppRedpackProcessIM?> {
            return arrayOfNulls(size)
        }
    }
}
