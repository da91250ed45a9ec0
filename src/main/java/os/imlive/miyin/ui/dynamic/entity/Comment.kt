/*
 * Comment on a moment, parcelable and observable, that also serves as a list item. The binding
 * adapter reads its stable id from commentId and calls its attach and detach callbacks, which keep
 * itemVisible in step with whether its row is on screen.
 */
package os.imlive.miyin.ui.dynamic.entity

import android.os.Parcelable

import androidx.databinding.BaseObservable

import com.drake.brv.BindingAdapter

import com.drake.brv.item.ItemStableId
import com.drake.brv.item.ItemAttached

import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

import os.imlive.miyin.data.model.UserBase

@Parcelize
data class Comment(
		val commentId: Long,
		val content     : String,
		val createTime  : Long,
		val ipBelong    : String? = "",
		val momentId    : Long,
		var like        : Boolean = false,
		var likeCount   : Int,
		val replyUserInfo: UserBase?,
		val type        : Int,
		val userInfo    : UserBase?,
		var masterLike: Boolean //   是否是被 赞的评论
) : BaseObservable(), ItemStableId, ItemAttached, Parcelable {

	/**
	 * Each row's stable id is its commentId, so the row keeps its identity across list updates.
	 */
	override fun getItemId(): Long = commentId


	/**
	 * This field is not written to the parcel, so a restored copy starts as false until its view
	 * is attached again.
	 */
	@IgnoredOnParcel
	var itemVisible: Boolean = false

	override fun onViewAttachedToWindow(holder: BindingAdapter.BindingViewHolder) {
		itemVisible = true
	}

	override fun onViewDetachedFromWindow(holder: BindingAdapter.BindingViewHolder) {
		itemVisible = false
	}
}
