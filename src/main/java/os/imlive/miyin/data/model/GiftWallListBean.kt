/*
 * Describes one gift-wall entry with eight fields and writes them to a Parcel in declaration
 * order: price, code, icon, name, lightUp, lightUpStandard, obtainNum and showTips.
 * createFromParcel passes its reads to the constructor by position, so the write sequence and the
 * parameter order must stay aligned.
 */
package os.imlive.miyin.data.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class GiftWallListBean(
    @SerializedName("expensePrice")
    var expensePrice: Int = 0,
    @SerializedName("giftCode")
    var giftCode: Int = 0,
    @SerializedName("giftIcon")
    var giftIcon: String? = "",
    @SerializedName("giftName")
    var giftName: String? = "",
    @SerializedName("lightUp")
    var lightUp: Boolean = false,
    @SerializedName("lightUpStandard")
    var lightUpStandard: Int = 0,
    @SerializedName("obtainNum")
    var obtainNum: Int = 0,
    @SerializedName("showTips")
    var showTips: String? = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(expensePrice)
        parcel.writeInt(giftCode)
        parcel.writeString(giftIcon)
        parcel.writeString(giftName)
        // lightUp is stored as an int, 1 for true and 0 for false, and the read side treats any
        // nonzero value as true.
        parcel.writeInt(if (lightUp) 1 else 0)
        parcel.writeInt(lightUpStandard)
        parcel.writeInt(obtainNum)
        parcel.writeString(showTips)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GiftWallListBean> {
        override fun createFromParcel(parcel: Parcel): GiftWallListBean {
            // Kotlin evaluates arguments left to right, so each read takes the next value in the
            // order writeToParcel wrote it.
            return GiftWallListBean(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<GiftWallListBean?> {
            return arrayOfNulls(size)
        }
    }
}
