/*
 * Describes a red-pack rain event from JSON keys redPackId, waitSeconds and popoUrl, and flattens
 * it into a Parcel in a fixed order: long id, a presence flag with an optional long, then a
 * string.
 */
package os.imlive.miyin.data.im.payload.live

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class AppRedpackRainIM(
    @SerializedName("redPackId") var redPackId: Long = 0,
    @SerializedName("waitSeconds") var waitSeconds: Long? = 0,
    @SerializedName("popoUrl") var popoUrl: String? = ""
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(redPackId)
        // Nullable value: presence flag first, then the value itself
        waitSeconds?.let { s ->
            parcel.writeInt(1)
            parcel.writeLong(s)
        } ?: parcel.writeInt(0)
        parcel.writeString(popoUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AppRedpackRainIM> {
        override fun createFromParcel(parcel: Parcel): AppRedpackRainIM {
            // Reads in write order; a flag of 0 yields null and skips the long, so id 5 with no
            // wait reads back as 5, null, then the URL, which may itself be null.
            return AppRedpackRainIM(
                parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<AppRedpackRainIM?> {
            return arrayOfNulls(size)
        }
    }
}
