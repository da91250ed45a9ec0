/*
 * Carries a hasThank flag and an optional RedpackPrizeVo, filled from JSON through the Gson field
 * names, and lets the pair travel in an Android Parcel; writeToParcel and Creator must handle the
 * fields in the same order.
 */
package os.imlive.miyin.data.http.param

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class RedPacketResultInfo(
        @SerializedName("hasThank")
        var hasThank: Boolean = false,
        @SerializedName("prize")
        var prize: RedpackPrizeVo? = null
) : Parcelable {

    override fun describeContents() = 0

    /**
     * Writes hasThank as an int, then a 1/0 marker before prize so the reader knows whether prize
     * bytes follow; a null prize yields just two ints.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt((if (hasThank) 1 else 0))
        if (prize == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            prize!!.writeToParcel(dest, flags)
        }
    }

    class Creator : Parcelable.Creator<RedPacketResultInfo> {
        override fun createFromParcel(source: Parcel): RedPacketResultInfo =
                RedPacketResultInfo(
                        source.readInt() != 0,
                        source.readInt().let {
                            // A zero marker means no prize bytes were written, so reading stops
                            // here instead of consuming unrelated data.
                            if (it == 0) null else RedpackPrizeVo.CREATOR.createFromParcel(source)
                        }
                )

        override fun newArray(size: Int): Array<RedPacketResultInfo?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RedPacketResultInfo> = Creator()
    }
}
