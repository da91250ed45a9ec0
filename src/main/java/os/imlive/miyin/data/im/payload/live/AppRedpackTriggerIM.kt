/*
 * Carries a red-pack trigger: an id, an int type, a wait in seconds, a head image URL and a valid
 * count, each bound by Gson to its same-named key. writeToParcel and CREATOR.createFromParcel form
 * a pair that must agree on field order: long, int, long, string, int.
 */
package os.imlive.miyin.data.im.payload.live

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class AppRedpackTriggerIM(
    @SerializedName("redPackId")
    var redPackId: Long = 0,
    @SerializedName("type")
    var type: Int = 0,
    @SerializedName("waitSeconds")
    var waitSeconds: Long = 0,
    @SerializedName("headUrl")
    var headUrl: String = "",
    @SerializedName("validRepackNum")
    var validRepackNum: Int = 0
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(redPackId)
        parcel.writeInt(type)
        parcel.writeLong(waitSeconds)
        parcel.writeString(headUrl)
        parcel.writeInt(validRepackNum)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AppRedpackTriggerIM> {
        /**
         * Reads in the same order as writeToParcel; headUrl is non-null, so a null string read
         * from the parcel throws a NullPointerException here.
         */
        override fun createFromParcel(parcel: Parcel): AppRedpackTriggerIM {
            return AppRedpackTriggerIM(
                parcel.readLong(),
                parcel.readInt(),
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<AppRedpackTriggerIM?> {
            return arrayOfNulls(size)
        }
    }
}
