/*
 * Carries a red-pack progress response as Gson fills it: its prize list, progress value, trigger
 * gift list and trigger type. It moves that response through an Android Parcel. Each nullable list
 * is written as a 0 flag for null, or as a 1 flag, the size and every element through that
 * element's own writeToParcel. createFromParcel reads the same sequence back in the same order.
 */
package os.imlive.miyin.data.http.param

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class RedpackProcessDetailResp(

    @SerializedName("prizeList")
    var prizeList: MutableList<RedpackPrizeVo>? = arrayListOf(),

    @SerializedName("process")
    var process: Double = 0.0,

    @SerializedName("triggerGift")
    var triggerGift: MutableList<RedpackGiftVo>? = arrayListOf(),

    @SerializedName("triggerType")
    var triggerType: Int = 0

) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Copying the property into a local lets the null check smart-cast the mutable property
        // for the loop.
        val item = prizeList
        if (item == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(item.size)
            for (a in item) {
                a.writeToParcel(dest, flags)
            }
        }

        // After the prize list come process as a Double, then the trigger gift list, then
        // triggerType; createFromParcel must read them in this exact order.
        with(dest) {
            writeDouble(process)
            val item2 = triggerGift
            if (item2 == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(item2.size)
                for (b in item2) {
                    b.writeToParcel(dest, flags)
                }
            }
            writeInt(triggerType)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RedpackProcessDetailResp> =
            object : Parcelable.Creator<RedpackProcessDetailResp> {
                override fun createFromParcel(source: Parcel): RedpackProcessDetailResp {
                    // a 0 flag marks a null list
                    return RedpackProcessDetailResp(
                        if (source.readInt() == 0) {
                            null
                        } else {
                            ArrayList<RedpackPrizeVo>().apply {
                                val len = source.readInt()
                                for (i in 0 until len) {
                                    // Each prize reads its own fields from the current Parcel
                                    // position; a list written as 1, 3 and then three prizes
                                    // yields three calls here.
                                    add(RedpackPrizeVo.CREATOR.createFromParcel(source))
                                }
                            }
                        },
                        source.readDouble(),
                        if (source.readInt() == 0) {
                            null
                        } else {
                            ArrayList<RedpackGiftVo>().apply {
                                val len = source.readInt()
                                for (i in 0 until len) {
                                    add(RedpackGiftVo.CREATOR.createFromParcel(source))
                                }
                            }
                        },
                        source.readInt()
                    )
                }

                override fun newArray(size: Int): Array<RedpackProcessDetailResp?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
