/*
 * Carries a user's profile and level fields, which Gson fills from JSON by the serialized names.
 * The class also copies them into a Parcel and back. writeToParcel and createFromParcel walk the
 * same nineteen fields in constructor order, so adding or moving a field needs the same change in
 * both.
 */
package os.imlive.miyin.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so omitted arguments fall back to zero, false or empty. The
 * string and list fields are nullable, and the parcel code keeps a null as null.
 */
data class UserInfoMsg(
    @SerializedName("anchorLevel")
    var anchorLevel: Int = 0,
    @SerializedName("anchorLevelIcon")
    var anchorLevelIcon: String? = "",
    @SerializedName("anchorLevelLabel")
    var anchorLevelLabel: String? = "",
    @SerializedName("auspiciousNum")
    var auspiciousNum: Long = 0L,
    @SerializedName("canUseHide")
    var canUseHide: Boolean = false,
    @SerializedName("forbidden")
    var forbidden: Boolean = false,
    @SerializedName("head")
    var head: String? = "",
    @SerializedName("headwearUrl")
    var headwearUrl: String? = "",
    @SerializedName("hideHead")
    var hideHead: String? = "",
    @SerializedName("hideName")
    var hideName: String? = "",
    @SerializedName("iconUrl")
    var iconUrl: String? = "",
    @SerializedName("isHideUser")
    var isHideUser: Boolean = false,
    @SerializedName("labelUrlList")
    var labelUrlList: MutableList<String>? = mutableListOf(),
    @SerializedName("name")
    var name: String? = "",
    @SerializedName("role")
    var role: String? = "",
    @SerializedName("shortId")
    var shortId: Long = 0L,
    @SerializedName("uid")
    var uid: Long = 0L,
    @SerializedName("vipLevel")
    var vipLevel: String? = "",
    @SerializedName("wealthLevel")
    var wealthLevel: Int = 0
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(anchorLevel)
        parcel.writeString(anchorLevelIcon)
        parcel.writeString(anchorLevelLabel)
        parcel.writeLong(auspiciousNum)
        // Booleans go out as writeInt 1 or 0. createFromParcel turns any nonzero int back into
        // true.
        parcel.writeInt(if (canUseHide) 1 else 0)
        parcel.writeInt(if (forbidden) 1 else 0)
        parcel.writeString(head)
        parcel.writeString(headwearUrl)
        parcel.writeString(hideHead)
        parcel.writeString(hideName)
        parcel.writeString(iconUrl)
        parcel.writeInt(if (isHideUser) 1 else 0)
        // writeStringList stores the list size first, or -1 for null, so createStringArrayList
        // restores a null list as null.
        parcel.writeStringList(labelUrlList)
        parcel.writeString(name)
        parcel.writeString(role)
        parcel.writeLong(shortId)
        // shortId and uid are adjacent longs. Swapping their order on one side alone would not
        // throw, but it would exchange the two ids.
        parcel.writeLong(uid)
        parcel.writeString(vipLevel)
        parcel.writeInt(wealthLevel)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserInfoMsg> {
        override fun createFromParcel(parcel: Parcel): UserInfoMsg {
            // Arguments are positional, so each read must line up with the write at the same
            // index. A shifted read misplaces every later field instead of failing cleanly.
            return UserInfoMsg(
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readLong(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.createStringArrayList(),
                parcel.readString(),
                parcel.readString(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString(),
                parcel.readInt()
            )
        }

        /**
         * The array holds only nulls, which the Parcel machinery fills in as it reads elements.
         */
        override fun newArray(size: Int): Array<UserInfoMsg?> {
            return arrayOfNulls(size)
        }
    }
}
