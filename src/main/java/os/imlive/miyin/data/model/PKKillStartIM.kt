/*
 * Carries a status code and two Long values from a JSON message, all defaulting to zero, and
 * passes them between Android components as a Parcelable.
 */
package os.imlive.miyin.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PKKillStartIM(
    @SerializedName("killMomentStatus")
    var killMomentStatus: Int = 0,
    @SerializedName("remainSecondToSuccessKill")
    var remainSecondToSuccessKill: Long = 0,
    @SerializedName("triggerKillMomentValue")
    var triggerKillMomentValue: Long = 0
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // The values are written as one Int followed by two Longs, and createFromParcel reads the
        // same sequence, so reordering either side scrambles the values read back.
        writeInt(killMomentStatus)
        writeLong(remainSecondToSuccessKill)
        writeLong(triggerKillMomentValue)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PKKillStartIM> = object : Parcelable.Creator<PKKillStartIM> {
            override fun createFromParcel(source: Parcel): PKKillStartIM = PKKillStartIM(
                source.readInt(),
                source.readLong(),
                source.readLong()
            )
            // Returns an array of nulls of the requested size, for use by the Parcelable
            // framework.
            override fun newArray(size: Int): Array<PKKillStartIM?> = arrayOfNulls(size)
        }
    }
}
