/*
 * Carries the start of a room fight: its remaining time and a tips text. Gson maps it from JSON,
 * and it is passed as a Parcelable whose fields go in and out in the order remainTime, then tips.
 */
package os.imlive.miyin.data.im.payload.live

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class RoomFightStartIM(
    @SerializedName("remainTime") var remainTime: Int = 0,
    @SerializedName("tips") var tips: String? = ""
):Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeInt(remainTime)
            writeString(tips)
        }
    }

    companion object CREATOR :
        Parcelable.Creator<RoomFightStartIM> {
        /**
         * readString may return null, which tips accepts because it is nullable.
         */
        override fun createFromParcel(parcel: Parcel): RoomFightStartIM {
            return with(parcel){
                RoomFightStartIM(
                    readInt(),
                    readString()
                )
            }

        }

        override fun newArray(size: Int): Array<RoomFightStartIM?> {
            return arrayOfNulls(size)
        }
    }
}
