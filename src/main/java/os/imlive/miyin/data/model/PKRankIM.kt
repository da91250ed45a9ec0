/*
 * Wraps a single index from a JSON message as a Parcelable; the default of -1 applies when an
 * instance is built without arguments.
 */
package os.imlive.miyin.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PKRankIM(@SerializedName("index") var index: Int = -1)
    : Parcelable {

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // This is the only value parcelled, so the round trip is one Int written here and read
        // back in createFromParcel.
        writeInt(index)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PKRankIM> = object : Parcelable.Creator<PKRankIM> {
            override fun createFromParcel(source: Parcel): PKRankIM = PKRankIM(
                source.readInt()
            )
            override fun newArray(size: Int): Array<PKRankIM?> = arrayOfNulls(size)
        }
    }
}
