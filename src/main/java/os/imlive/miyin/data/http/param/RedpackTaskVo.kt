/*
 * Task entry mapped from JSON by Gson and passed between Android components as a Parcelable,
 * written out and read back one field at a time in a fixed order.
 */
package os.imlive.miyin.data.http.param

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class RedpackTaskVo(
    @SerializedName("finish")
    var finish: Boolean = false,
    @SerializedName("name")
    var name: String? = "",
    @SerializedName("type")
    var type: Int = 0,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RedpackTaskVo> = Creator()
    }

    class Creator : Parcelable.Creator<RedpackTaskVo> {
        override fun createFromParcel(parcel: Parcel) = RedpackTaskVo(
            parcel.readInt() != 0,
            parcel.readString(),
            parcel.readInt()
        )

        override fun newArray(size: Int) = arrayOfNulls<RedpackTaskVo?>(size)
    }

    override fun describeContents() = 0

    /**
     * The write order must match createFromParcel exactly; finish is stored as 1 or 0, and any
     * nonzero int reads back as true.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (finish) 1 else 0)
        out.writeString(name)
        out.writeInt(type)
    }
}
