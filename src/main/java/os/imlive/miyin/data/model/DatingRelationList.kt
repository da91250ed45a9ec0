/*
 * Holds a list of DatingRelationFilter entries, two Long values and an optional notice, and moves
 * them through an Android Parcel. writeToParcel and CREATOR.createFromParcel must handle the same
 * fields in the same order: list, mustNeedExp, heartbeatValue, notice.
 */
package os.imlive.miyin.data.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The companion object named CREATOR acts as the Parcelable creator, so the lint warning about a
 * missing creator is suppressed.
 */
@SuppressLint("ParcelCreator")
data class DatingRelationList(
    @SerializedName("list")
    var list: List<DatingRelationFilter>? = mutableListOf(),
    @SerializedName("mustNeedExp")
    var mustNeedExp: Long,
    @SerializedName("heartbeatValue")
    var heartbeatValue: Long,
    @SerializedName("notice")
    var notice: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Presence flag, then size, then each element written inline
        val list = list
        // A null list writes only 0, while a list of two entries writes 1, then 2, then both
        // entries.
        if (list == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            for (filter in list) {
                filter.writeToParcel(parcel, flags)
            }
        }
        parcel.writeLong(mustNeedExp)
        parcel.writeLong(heartbeatValue)
        parcel.writeString(notice)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DatingRelationList> {
        override fun createFromParcel(parcel: Parcel): DatingRelationList {
            val list: ArrayList<DatingRelationFilter>?
            if (parcel.readInt() == 0) {
                list = null
            } else {
                val size = parcel.readInt()
                list = ArrayList(size)
                repeat(size) {
                    // Each entry must consume exactly what its own writeToParcel wrote, or
                    // mustNeedExp and the fields after it are read from the wrong place.
                    list.add(DatingRelationFilter.CREATOR.createFromParcel(parcel))
                }
            }
            val mustNeedExp = parcel.readLong()
            val heartbeatValue = parcel.readLong()
            val notice = parcel.readString()
            return DatingRelationList(list, mustNeedExp, heartbeatValue, notice)
        }

        override fun newArray(size: Int): Array<DatingRelationList?> {
            return arrayOfNulls(size)
        }
    }
}
