/*
 * Carries a room's name, cover, tag, background URL and numeric id, filled from JSON through the
 * SerializedName keys and passed between Android components as a Parcelable. Every field has a
 * default, so a no-argument instance can be built.
 */
package os.imlive.miyin.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class MyRoomBasic(
    @SerializedName("roomName")
    var roomName: String = "",
    @SerializedName("roomCoverUrl")
    var roomCoverUrl: String = "",
    @SerializedName("roomTagName")
    var roomTagName: String = "",
    @SerializedName("unRoomId")
    var unRoomId: Long = 0,
    @SerializedName("roomBgUrl")
    var roomBgUrl: String = ""
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(roomName)
        writeString(roomCoverUrl)
        writeString(roomTagName)
        // The Long sits between the third and fourth strings, and createFromParcel reads it at the
        // same position, so the write order and the read order must stay matched.
        writeLong(unRoomId)
        writeString(roomBgUrl)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MyRoomBasic> = object : Parcelable.Creator<MyRoomBasic> {
            override fun createFromParcel(source: Parcel): MyRoomBasic = MyRoomBasic(
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readLong(),
                source.readString()!!
            )
            override fun newArray(size: Int): Array<MyRoomBasic?> = arrayOfNulls(size)
        }
    }
}
