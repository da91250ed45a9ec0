/*
 * Holds an anchor level-up notice that Gson reads from JSON: the anchor's head, name and uid, the
 * new level's number, icon, label and name, a star count, and an mvp head and name. It also lets
 * Android pass the notice in a Parcel. Every parameter has a default (empty strings, zero
 * numbers), so Kotlin gives the class a no-argument constructor and fields missing from the JSON
 * keep those defaults.
 */
package os.imlive.miyin.data.im.payload.live

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class AnchorLevelUpgradeIM(
    @SerializedName("anchorHead")
    var anchorHead: String? = "",
    @SerializedName("anchorName")
    var anchorName: String? = "",
    @SerializedName("anchorUid")
    var anchorUid: Long = 0L,
    @SerializedName("level")
    var level: Int = 0,
    @SerializedName("levelIcon")
    var levelIcon: String? = "",
    @SerializedName("levelLabel")
    var levelLabel: String? = "",
    @SerializedName("levelName")
    var levelName: String? = "",
    @SerializedName("mvpHead")
    var mvpHead: String? = "",
    @SerializedName("mvpName")
    var mvpName: String? = "",
    @SerializedName("starNum")
    var starNum: Int = 0
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }


    /**
     * The order is string, string, long, int, five strings, int; createFromParcel must mirror it
     * exactly, since Parcel reads are positional.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(anchorHead)
        out.writeString(anchorName)
        out.writeLong(anchorUid)
        out.writeInt(level)
        out.writeString(levelIcon)
        out.writeString(levelLabel)
        out.writeString(levelName)
        out.writeString(mvpHead)
        out.writeString(mvpName)
        out.writeInt(starNum)
    }

    companion object CREATOR : Parcelable.Creator<AnchorLevelUpgradeIM> {
        /**
         * Reads the fields in write order; a null string is kept as null here because these string
         * fields are nullable.
         */
        override fun createFromParcel(parcel: Parcel): AnchorLevelUpgradeIM {
            return AnchorLevelUpgradeIM(
                parcel.readString(),
                parcel.readString(),
                parcel.readLong(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt()
            )
        }

        /**
         * Returns an array of size nulls, which the Parcel fills when it unparcels an array of
         * notices.
         */
        override fun newArray(size: Int): Array<AnchorLevelUpgradeIM?> {
            return arrayOfNulls(size)
        }
    }
}
