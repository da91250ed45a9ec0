/*
 * Holds a list of GiftWallListBean items, a lightUpNum count and a rule text, and moves them
 * through an Android Parcel. Each item is written by its own writeToParcel and rebuilt by
 * GiftWallListBean.CREATOR, so the list section reads back correctly only while the bean keeps its
 * write and read orders matched.
 */
package os.imlive.miyin.data.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class GiftWallList(
    @SerializedName("infoList")
    var infoList: MutableList<GiftWallListBean>? = mutableListOf(),
    @SerializedName("lightUpNum")
    var lightUpNum: Int = 0,
    @SerializedName("rule")
    var rule: String? = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Presence flag, then size, then each element written inline
        val infoList = infoList
        // A null list writes a single 0, and three beans write 1, then 3, then the fields of the
        // three beans back to back.
        if (infoList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(infoList.size)
            for (bean in infoList) {
                bean.writeToParcel(parcel, flags)
            }
        }
        parcel.writeInt(lightUpNum)
        parcel.writeString(rule)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GiftWallList> {
        override fun createFromParcel(parcel: Parcel): GiftWallList {
            val list: ArrayList<GiftWallListBean>?
            if (parcel.readInt() == 0) {
                list = null
            } else {
                val size = parcel.readInt()
                // Exactly size beans are read so that the read position lands on lightUpNum, and a
                // wrong count would shift every later field.
                list = ArrayList(size)
                repeat(size) {
                    list.add(GiftWallListBean.CREATOR.createFromParcel(parcel))
                }
            }
            val lightUpNum = parcel.readInt()
            val rule = parcel.readString()
            return GiftWallList(list, lightUpNum, rule)
        }

        override fun newArray(size: Int): Array<GiftWallList?> {
            return arrayOfNulls(size)
        }
    }
}
