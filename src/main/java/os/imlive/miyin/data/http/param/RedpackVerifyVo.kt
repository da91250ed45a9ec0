/*
 * Red-packet verification result mapped from JSON by Gson and carried between Android components
 * as a Parcelable. writeToParcel and Creator.createFromParcel must walk the eight fields in the
 * same order, because a Parcel keeps no field names and each read simply takes the next value.
 */
package os.imlive.miyin.data.http.param

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class RedpackVerifyVo(
    @SerializedName("process")
    var process: Double = 0.0,
    @SerializedName("redPackedId")
    var redPackedId: Long? = 0,
    @SerializedName("state")
    var state: Int = 0,
    @SerializedName("type")
    var type: Int = 0,
    @SerializedName("validRepackNum")
    var validRepackNum: Int = 0,
    @SerializedName("waitSeconds")
    var waitSeconds: Long? = 0,
    @SerializedName("headUrl")
    var headUrl: String = "",
    @SerializedName("popoUrl")
    var popoUrl: String? = "",
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RedpackVerifyVo> = Creator()
    }

    class Creator : Parcelable.Creator<RedpackVerifyVo> {
        override fun createFromParcel(parcel: Parcel) = RedpackVerifyVo(
            parcel.readDouble(),
            run {
                // Reads the presence flag written by writeToParcel; only a nonzero flag means a
                // long follows, otherwise the field becomes null.
                val v = parcel.readInt()
                if (v == 0) null else parcel.readLong()
            },
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            run {
                val v = parcel.readInt()
                if (v == 0) null else parcel.readLong()
            },
            parcel.readString()!!,
            parcel.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<RedpackVerifyVo?>(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeDouble(process)
        // A nullable Long goes out as a flag and then the value, e.g. 42 writes 1 then 42, while
        // null writes only 0.
        redPackedId?.let {
            out.writeInt(1)
            out.writeLong(it)
        } ?: out.writeInt(0)
        out.writeInt(state)
        out.writeInt(type)
        out.writeInt(validRepackNum)
        waitSeconds?.let {
            out.writeInt(1)
            out.writeLong(it)
        } ?: out.writeInt(0)
        out.writeString(headUrl)
        out.writeString(popoUrl)
    }
}
