/*
 * Holds one honor card's values and copies them into an Android Parcel and back. It writes and
 * reads the fields in one fixed order.
 */
package os.imlive.miyin.data.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class UserHonorCardBean(
    var type: Int = 1,
    var top: String = "",
    var bottom: String = "",
    var resId: Int = 0,
    var giftReceiveRankTop3Head: MutableList<String>? = mutableListOf()
) : Parcelable {

    /**
     * The write order must match the argument order in createFromParcel. writeStringList stores a
     * count first, -1 for null, so a null list comes back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type)
        parcel.writeString(top)
        parcel.writeString(bottom)
        parcel.writeInt(resId)
        parcel.writeStringList(giftReceiveRankTop3Head)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserHonorCardBean> {
        override fun createFromParcel(parcel: Parcel): UserHonorCardBean {
            // Both strings are asserted non-null. writeToParcel only writes the non-null top and
            // bottom, so parcels it produced pass the check.
            return UserHonorCardBean(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.createStringArrayList()
            )
        }

        override fun newArray(size: Int): Array<UserHonorCardBean?> {
            return arrayOfNulls(size)
        }
    }

}
