/*
 * Anchor level progress, with current and total stream values, level number, icon, label and
 * upgrade tips, filled by Gson and sent as a Parcelable. writeToParcel and
 * Creator.createFromParcel must handle the ten fields in the same order and with the same types.
 */
package os.imlive.miyin.data.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class AnchorLevel(
    @SerializedName("currStream")
    var currStream: Long,
    @SerializedName("head")
    var head: String? = "",
    @SerializedName("introduceUrl")
    var introduceUrl: String? = "",
    @SerializedName("level")
    var level: Int,
    @SerializedName("levelIcon")
    var levelIcon: String? = "",
    @SerializedName("levelLabel")
    var levelLabel: String? = "",
    @SerializedName("name")
    var name: String? = "",
    @SerializedName("totalStream")
    var totalStream: Long,
    @SerializedName("uid")
    var uid: Long = 0,
    @SerializedName("upgradeTips")
    var upgradeTips: String? = ""
) : Parcelable {
    class Creator : Parcelable.Creator<AnchorLevel> {
        override fun createFromParcel(parcel: Parcel ) : AnchorLevel {
            // Reads fields in the exact order writeToParcel wrote them, so nullable strings
            // written as null come back as null.
            return AnchorLevel(
                parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString()
            )
        }

        /**
         * Returns an all-null array of the requested size.
         */
        override fun newArray(size: Int ) : Array<AnchorLevel?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Returns 0 because no field is a file descriptor or other special object.
     */
    override fun describeContents() : Int {
        return 0
    }

    /**
     * Keep this order matched with createFromParcel. For example, swapping the writes of level
     * (Int) and totalStream (Long) would misread every field after them.
     */
    override fun writeToParcel(out: Parcel, flags: Int ) {
        out.writeLong(currStream)
        out.writeString(head)
        out.writeString(introduceUrl)
        out.writeInt(level)
        out.writeString(levelIcon)
        out.writeString(levelLabel)
        out.writeString(name)
        out.writeLong(totalStream)
        out.writeLong(uid)
        out.writeString(upgradeTips)
    }

    companion object {
        @JvmField val CREATOR : Parcelable.Creator<AnchorLevel> = Creator()
    }
}
