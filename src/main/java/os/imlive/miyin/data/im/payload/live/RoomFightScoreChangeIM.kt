/*
 * Carries a room fight score update: both sides' total scores, the popular and MVP users, the
 * remaining time and a timestamp. Gson reads it from JSON, and it is passed as a Parcelable. The
 * parcel layout is two longs, two nested UserBase parcelables, an int and a long, and
 * writeToParcel and createFromParcel must keep this exact order.
 */
package os.imlive.miyin.data.im.payload.live

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import os.imlive.miyin.data.model.UserBase

@SuppressLint("ParcelCreator")
data class RoomFightScoreChangeIM(
    @SerializedName("blueTotalScore") var blueTotalScore: Long = 0,
    @SerializedName("redTotalScore") var redTotalScore: Long = 0,
    @SerializedName("popularUser") var popularUser: UserBase? = null,
    @SerializedName("mvpUser") var mvpUser: UserBase? = null,
    @SerializedName("remainTime") var remainTime:Int = 0,
    @SerializedName("timestamp") var timestamp:Long =0,
):Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeLong(blueTotalScore)
            writeLong(redTotalScore)
            // writeParcelable records the user's class along with its data, and a null user reads
            // back as null.
            writeParcelable(popularUser,flags)
            writeParcelable(mvpUser,flags)
            writeInt(remainTime)
            writeLong(timestamp)
        }
    }

    companion object CREATOR :
        Parcelable.Creator<RoomFightScoreChangeIM> {
        override fun createFromParcel(parcel: Parcel): RoomFightScoreChangeIM {
            return with(parcel){
                RoomFightScoreChangeIM(
                    readLong(),
                    readLong(),
                    readParcelable<UserBase>(RoomFightScoreChangeIM::class.java.classLoader),
                    readParcelable<UserBase>(RoomFightScoreChangeIM::class.java.classLoader),
                    readInt(),
                    readLong()
                )
            }

        }

        override fun newArray(size: Int): Array<RoomFightScoreChangeIM?> {

            return arrayOfNulls(size)
        }
    }
}
