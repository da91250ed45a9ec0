/*
 * Holds one moment for a list: BRV gets a stable id from momentId and is told when the item's view
 * is attached or detached, data binding can observe it, and Android passes it through a Parcel.
 * The Parcel constructor must read fields in the same order and encoding that writeToParcel writes
 * them, or every field after a mismatch is read wrongly.
 */
package os.imlive.miyin.ui.dynamic.entity

import android.os.Parcel
import android.os.Parcelable

import androidx.databinding.BaseObservable

import com.drake.brv.BindingAdapter

import com.drake.brv.item.ItemAttached
import com.drake.brv.item.ItemStableId

import os.imlive.miyin.data.model.UserBase

data class Moment(
    val content: String,
    val createTime: Long,
    var like: Boolean = false,
    var likeCount: Int,
    val momentId: Long,
    val picUrls: List<String>?,
    var replyCount: Int,
    val replyUserInfos: List<UserBase>?,
    val type: Int,
    val userInfo: UserBase?,
    val inRoom: Boolean,
    val videoHeight: Int,
    val videoUrl: String?,
    val videoWidth: Int,
    val videoSeconds: Int,
    var focusOn: Boolean = false,
    val ipBelong: String?,
) : BaseObservable(), ItemStableId, ItemAttached, Parcelable {
    /**
     * This is true only between the attach and detach callbacks. It is not written to the Parcel,
     * so a rebuilt Moment starts as false.
     */
    var itemVisible = false

    /**
     * Moments that share a momentId get the same stable id.
     */
    override fun getItemId(): Long = momentId

    @Suppress("UNCHECKED_CAST")
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readLong(),
        parcel.createStringArrayList(),
        parcel.readInt(),
        if (parcel.readInt() == 0) null else mutableListOf<UserBase?>().apply {
            repeat(parcel.readInt()) {
                add(parcel.readParcelable(Moment::class.java.classLoader))
            }
        } as List<UserBase>,
        parcel.readInt(),
        parcel.readParcelable(Moment::class.java.classLoader),
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readString()
    )

    override fun onViewAttachedToWindow(holder: BindingAdapter.BindingViewHolder) {
        itemVisible = true
    }

    override fun onViewDetachedFromWindow(holder: BindingAdapter.BindingViewHolder) {
        itemVisible = false
    }


    override fun describeContents(): Int = 0

    /**
     * Each field is written in constructor order, and booleans are written as 1 or 0. A new field
     * must be added at the same position in both places.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(content)
        dest.writeLong(createTime)
        dest.writeInt(if (like) 1 else 0)
        dest.writeInt(likeCount)
        dest.writeLong(momentId)
        dest.writeStringList(picUrls)
        dest.writeInt(replyCount)
        if (replyUserInfos == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(replyUserInfos.size)
            for (i in replyUserInfos) dest.writeParcelable(i, flags)
        }
        dest.writeInt(type)
        // A null userInfo is written as a null marker, so readParcelable gives null back.
        dest.writeParcelable(userInfo, flags)
        dest.writeInt(if (inRoom) 1 else 0)
        dest.writeInt(videoHeight)
        dest.writeString(videoUrl)
        dest.writeInt(videoWidth)
        dest.writeInt(videoSeconds)
        dest.writeInt(if (focusOn) 1 else 0)
        dest.writeString(ipBelong)
    }

    companion object CREATOR : Parcelable.Creator<Moment> {
        override fun createFromParcel(parcel: Parcel): Moment = Moment(parcel)

        override fun newArray(size: Int): Array<Moment?> = arrayOfNulls(size)
    }
}
