/*
 * Carries one integer count from the JSON key validRepackNum and passes it between Android
 * components as a hand-written Parcelable.
 */
package os.imlive.miyin.data.im.payload.live

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class AppRedpackNumIM(
    @SerializedName("validRepackNum")
    var validRepackNum: Int = 0
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(validRepackNum)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AppRedpackNumIM> {
        override fun createFromParcel(parcel: Parcel): AppRedpackNumIM {
            // Reads the single int that writeToParcel wrote; the two must keep the same order and
            // type.
            return AppRedpackNumIM(parcel.readInt())
        }

        override fun newArray(size: Int): Array<AppRedpackNumIM?> {
            return arrayOfNulls(size)
        }
    }
}
