/*
 * Describes a room background by name, numeric id and URL; instances are built only from a Parcel
 * and written back in the same order.
 */
package os.imlive.miyin.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RoomBg(val `in`: Parcel) : Parcelable {
    // Fields are read from the source parcel in the same order writeToParcel writes them
    @SerializedName("name")
    var name: String? = `in`.readString()
    @SerializedName("bgId")
    var bgId: Int = `in`.readInt()
    @SerializedName("bgUrl")
    var bgUrl: String? = `in`.readString()

    /**
     * The write order name, bgId, bgUrl must match the read order of the field initializers, or
     * every later value shifts.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeInt(bgId)
        dest.writeString(bgUrl)
    }

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RoomBg) return false
        return name == other.name && bgId == other.bgId && bgUrl == other.bgUrl
    }

    /**
     * Hashes the same three fields that equals compares, with null strings counted as 0, so equal
     * backgrounds hash alike and the parcel is ignored.
     */
    override fun hashCode(): Int {
        var result = name?.hashCode() ?: 0
        result = 31 * result + bgId
        result = 31 * result + (bgUrl?.hashCode() ?: 0)
        return result
    }

    companion object CREATOR : Parcelable.Creator<RoomBg> {
        override fun createFromParcel(parcel: Parcel): RoomBg = RoomBg(parcel)

        override fun newArray(size: Int): Array<RoomBg?> = arrayOfNulls(size)
    }
}
