/*
 * Applies a partial refresh to a feed row from a payload. It updates only the like state and
 * count, reply count, follow state, time, location and like switch, without rebinding media or
 * text. Banner and footer rows ignore payloads.
 */
package os.imlive.miyin.ui.dynamic.widget

import android.widget.ImageView
import android.widget.TextView

import com.drake.brv.BindingAdapter.BindingViewHolder

import os.imlive.miyin.R
import os.imlive.miyin.data.model.SwitchConfig
import os.imlive.miyin.kt.isLike
import os.imlive.miyin.ui.dynamic.entity.Moment

import app.core.base.utils.TimeUtils

import android.view.View

class PayloadHandler(
    private val showFollow: Boolean,
    private val targetPosition: Int?
) : (BindingViewHolder, Any) -> Unit {
    override fun invoke(holder: BindingViewHolder, any: Any) {
        when (holder.itemViewType) {
            R.layout.foot_view_binding,
            R.layout.item_dynamic_banner -> {
            }
            else -> {
                // The payload object itself, not the holder's model, supplies the values, so for
                // any other layout it must be a Moment.
                val feed = any as Moment
                holder.findView<ImageView>(R.id.ivLike).isLike(feed.like)
                holder.findView<TextView>(R.id.tvLikeCount).text = feed.likeCount.toString()
                holder.findView<TextView>(R.id.tvReplyCount).text = feed.replyCount.toString()
                holder.findView<UserFollowView>(R.id.tvFollow).changeFocus(feed, showFollow)
                holder.findView<TextView>(R.id.tvTime).text = TimeUtils.formatTime(feed.createTime)
                if (feed.ipBelong != null && feed.ipBelong != "") {
                    // Same rule as the full bind: location shows only with a non-empty ipBelong
                    // and a non-null targetPosition.
                    holder.findView<View>(R.id.tvLocal).visibility = if (targetPosition == null) View.GONE else View.VISIBLE
                    holder.findView<TextView>(R.id.tvLocal).text = "发布于：" + feed.ipBelong
                } else {
                    holder.findView<TextView>(R.id.tvLocal).visibility = View.GONE
                }

                //动态点赞开关
                if (SwitchConfig.get().dynamicLikeHide == 1) {
                    holder.findView<ImageView>(R.id.ivLike).visibility = View.INVISIBLE
                    holder.findView<TextView>(R.id.tvLikeCount).visibility = View.INVISIBLE
                } else {
                    holder.findView<ImageView>(R.id.ivLike).visibility = View.VISIBLE
                    holder.findView<TextView>(R.id.tvLikeCount).visibility = View.VISIBLE
                }
            }
        }
    }
}
