/*
 * Holds one cover audit record that Gson fills from JSON through the SerializedName keys, and lets
 * it pass between Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel
 * must handle the nine fields in the same order and with the same types, so adding or reordering a
 * field means changing both.
 */
package os.imlive.miyin.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class LiveCoverAuditInfo(
    @SerializedName("id")
    var mId: Long,
    @SerializedName("uid")
    var mUid: Long,
    @SerializedName("uuid")
    var mUuid: Long,
    @SerializedName("coverUrl")
    var coverUrl: String,
    @SerializedName("resolvingPower")
    var resolvingPower: String,
    @SerializedName("auditStatus")
    var auditStatus: Int,
    @SerializedName("createTime")
    var createTime: String,
    @SerializedName("remark")
    var remark: String,
    @SerializedName("isOpen")
    var isOpen: Boolean
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeLong(mId)
        writeLong(mUid)
        writeLong(mUuid)
        writeString(coverUrl)
        writeString(resolvingPower)
        writeInt(auditStatus)
        writeString(createTime)
        writeString(remark)
        // The Boolean is written as an Int, 1 for true and 0 for false; the reader turns any
        // nonzero value back into true.
        writeInt((if (isOpen) 1 else 0))
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LiveCoverAuditInfo> = object : Parcelable.Creator<LiveCoverAuditInfo> {
            override fun createFromParcel(source: Parcel): LiveCoverAuditInfo = LiveCoverAuditInfo(
                source.readLong(),
                source.readLong(),
                source.readLong(),
                source.readString()!!,
                source.readString()!!,
                source.readInt(),
                source.readString()!!,
                source.readString()!!,
                source.readInt() != 0
            )
            override fun newArray(size: Int): Array<LiveCoverAuditInfo?> = arrayOfNulls(size)
        }
    }
}
