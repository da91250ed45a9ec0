/*
 * Holds one player's entry in a room fight score list. Gson fills it from JSON through the
 * serialized names, and it is passed between Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same order: head, name, score, uid,
 * headWearUrl.
 */
package os.imlive.miyin.data.im.payload.live

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class RoomFightScore(
    @SerializedName("head") var head: String? = "",
    @SerializedName("name")var name: String? = "",
    @SerializedName("score")var score: Long=0L,
    @SerializedName("uid")var uid: Long=0L,
    @SerializedName("headWearUrl")
    var headWearUrl:String? = ""
):Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Nullable strings are written as they are, so a null head or name reads back as null rather
     * than the empty default.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeString(head)
            writeString(name)
            writeLong(score)
            writeLong(uid)
            writeString(headWearUrl)
        }

    }

    companion object CREATOR :
        Parcelable.Creator<RoomFightScore> {
        override fun createFromParcel(parcel: Parcel): RoomFightScore {
            return RoomFightScore(
                parcel.readString(),parcel.readString(),
                parcel.readLong(),parcel.readLong(),
                parcel.readString()
                )
        }

        override fun newArray(size: Int): Array<RoomFightScore?> {
            return arrayOfNulls(size)
        }
    }
}
