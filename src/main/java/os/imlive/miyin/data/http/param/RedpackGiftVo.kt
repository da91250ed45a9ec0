/*
 * Describes a gift by column type, id, image and name as mapped from JSON by Gson, and flattens it
 * into a Parcel as four fixed-order fields with no presence markers.
 */
package os.imlive.miyin.data.http.param

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * 红包礼物内容
 *
 * @property columnType Int  栏目类型
 * @property gid Long        礼物id
 * @property iconUrl String? 礼物图片
 * @property name String?    礼物名称
 * @constructor
 */
data class RedpackGiftVo(
        @SerializedName("columnType")
        var columnType: Int = 0,
        @SerializedName("gid")
        var gid: Long = 0,
        @SerializedName("iconUrl")
        var iconUrl: String? = "",
        @SerializedName("name")
        var name: String? = ""
) : Parcelable {

    override fun describeContents() = 0

    /**
     * Order is int, long, string, string; the strings may be null, since Parcel.writeString stores
     * null and readString returns it.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(columnType)
        dest.writeLong(gid)
        dest.writeString(iconUrl)
        dest.writeString(name)
    }

    class Creator : Parcelable.Creator<RedpackGiftVo> {
        /**
         * Arguments follow constructor order, matching writeToParcel, so columnType, gid, iconUrl
         * and name are read back in place.
         */
        override fun createFromParcel(source: Parcel): RedpackGiftVo = RedpackGiftVo(
                source.readInt(),
                source.readLong(),
                source.readString(),
                source.readString()
        )
        /**
         * Returns an array of the given size filled with nulls, used when the framework unpacks
         * arrays of this type.
         */
        override fun newArray(size: Int): Array<RedpackGiftVo?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RedpackGiftVo> = Creator()
    }
}
