/*
 * Carries an integer id, an icon URL and a name, and flattens them into a Parcel that the nested
 * Creator reads back through the static CREATOR field.
 */
package os.imlive.miyin.data.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class SourceGift(
    @SerializedName("gid")
    var gid: Int,
    @SerializedName("iconUrl")
    var iconUrl: String,
    @SerializedName("name")
    var name: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order int, string, string must match the reads in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(gid)
        dest.writeString(iconUrl)
        dest.writeString(name)
    }

    class Creator : Parcelable.Creator<SourceGift> {
        override fun createFromParcel(parcel: Parcel): SourceGift {
            // The !! asserts throw if either string read back is null.
            return SourceGift(parcel.readInt(), parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<SourceGift?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SourceGift> = Creator()
    }
}
