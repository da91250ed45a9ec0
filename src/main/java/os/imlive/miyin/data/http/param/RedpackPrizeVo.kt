/*
 * Describes one red-pack prize as Gson fills it from JSON, and writes or rebuilds it through an
 * Android Parcel, with writeToParcel and createFromParcel keeping the same field order.
 */
package os.imlive.miyin.data.http.param

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class RedpackPrizeVo(

    @SerializedName("iconUrl")
    var iconUrl: String? = "",

    @SerializedName("name")
    var name: String? = "",

    @SerializedName("num")
    var num: Int = 0,

    @SerializedName("numDesc")
    var numDesc: String? = "",

    @SerializedName("redPackId")
    var redPackId: Long? = 0L,

    @SerializedName("hasThank")
    var hasThank: Boolean = false,

) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // writeString accepts null, so the three string fields need no flag and may come back
            // null.
            writeString(iconUrl)
            writeString(name)
            writeInt(num)
            writeString(numDesc)
            // The nullable id is preceded by a flag. A null id writes only 0, while 42 writes 1
            // then 42, and on a 0 flag the reader returns null without reading a Long.
            if (redPackId == null) {
                writeInt(0)
            } else {
                writeInt(1)
                redPackId?.let { writeLong(it) }
            }
            // hasThank goes as an int, 1 for true and 0 for false; the reader treats any nonzero
            // value as true.
            writeInt(if (hasThank) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RedpackPrizeVo> =
            object : Parcelable.Creator<RedpackPrizeVo> {
                override fun createFromParcel(source: Parcel): RedpackPrizeVo {
                    return RedpackPrizeVo(
                        source.readString(),
                        source.readString(),
                        source.readInt(),
                        source.readString(),
                        if (source.readInt() == 0) {
                            null
                        } else {
                            source.readLong()
                        },
                        source.readInt() != 0
                    )
                }

                override fun newArray(size: Int): Array<RedpackPrizeVo?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
