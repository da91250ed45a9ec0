/*
 * Binds one feed row, choosing the work by the holder's item view type, which is a layout resource
 * id. Banner rows get their banner list and are started, footer rows get nothing, and every other
 * row is a Moment. Image and video layouts set up their media first. Then every Moment row goes
 * through the shared text, live badge, follow, like, time, location, reply avatar and label
 * bindings. Visibility is set both ways on each bind, since holders are recycled.
 */
package os.imlive.miyin.ui.dynamic.widget

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.aliyun.player.IPlayer
import com.drake.brv.BindingAdapter.BindingViewHolder

import com.drake.brv.utils.bindingAdapter

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.TimeZone

import app.image.GlideLoader
import app.core.base.utils.TimeUtils

import os.imlive.framework.view.shape.widget.HTextView
import os.imlive.miyin.R
import os.imlive.miyin.data.model.LabelInfo
import os.imlive.miyin.data.model.SwitchConfig
import os.imlive.miyin.kt.isLike
import os.imlive.miyin.kt.isLongPicture
import os.imlive.miyin.kt.loadApng
import os.imlive.miyin.ui.dynamic.activity.DynamicDetailActivity
import os.imlive.miyin.ui.dynamic.entity.DynamicBanner
import os.imlive.miyin.ui.dynamic.entity.Moment
import os.imlive.miyin.ui.dynamic.widget.player.JZMediaAliyun
import os.imlive.miyin.ui.dynamic.widget.player.JzvdStdRv
import os.imlive.miyin.ui.widget.ExpandableTextView
import os.imlive.miyin.util.FaceUtil
import os.imlive.miyin.util.JzvdStdRvUtils.Companion.changeViewSize

/**
 * Acts as a one-argument function over a holder. The activity context also tells list screens
 * apart from the detail screen.
 */
class DynamicBindHandler(
    private val showFollow: Boolean,
    private val targetPosition: Int?,
    private val context: AppCompatActivity
) : (BindingViewHolder) -> Unit {

    override fun invoke(holder: BindingViewHolder) {
        when (holder.itemViewType) {
            R.layout.item_dynamic_banner -> {
                // A banner row's model must be a list of DynamicBanner. Only the List part of this
                // cast is checked at run time.
                val bannerData = holder.getModel() as List<DynamicBanner>
                val bannerView = holder.findView<DynamicBannerView>(R.id.bannerViewPager)
                bannerView.setImageList(bannerData)
                bannerView.start(5000)
            }
            R.layout.foot_view_binding -> {
            }

            else -> {
                // Any layout not matched above must carry a Moment model, or this cast throws
                // ClassCastException.
                val feed = holder.getModel() as Moment

                when (holder.itemViewType) {
                    R.layout.item_moment_image -> {
                        val images = feed.picUrls ?: emptyList()
                        // A missing or empty list gives isOne false, so the grid is shown with no
                        // models and the single-image views are hidden. For example, 3 urls show
                        // the grid and 1 url shows the single image.
                        val isOne = images.size == 1
                        val recyclerView = holder.findView<RecyclerView>(R.id.rvMomentImage)
                        val ivMomentImage = holder.findView<ImageView>(R.id.ivMomentImage)   //单张时显示
                        val clIvMomentImage = holder.findView<ConstraintLayout>(R.id.clIvMomentImage)   //单张时显示
                        val tvLongPicture = holder.findView<HTextView>(R.id.tvLongPicture)
                        ivMomentImage.visibility = if (isOne) View.VISIBLE else View.GONE
                        clIvMomentImage.visibility = if (isOne) View.VISIBLE else View.GONE
                        recyclerView.visibility = if (isOne) View.GONE else View.VISIBLE
                        if (!isOne) {
                            // The preview handler is attached on every bind and gets the whole url
                            // list, so a tap on any cell can reach all images of this moment.
                            recyclerView.bindingAdapter.onClick(R.id.clParent, block = PicUrlsPreview(images, context))
                            recyclerView.bindingAdapter.models = images
                        } else {
                            // This branch is only reached with exactly one url, so the first entry
                            // is present and is passed with tvLongPicture.
                            context.isLongPicture(tvLongPicture, feed.picUrls?.get(0) ?: "")
                        }
                    }
                    R.layout.item_moment_video -> {
                        val videoPlayer = holder.findView<JzvdStdRv>(R.id.ivVideoPreview)
                        // The url is registered even when null, while the resizing below runs only
                        // for a non-null url.
                        videoPlayer.setUp(feed.videoUrl, "", 0, JZMediaAliyun::class.java)
                        feed.videoUrl?.let { context.changeViewSize(it, videoPlayer) }
                        videoPlayer.posterImageView?.let {
                            GlideLoader.loadWithPlaceholder(context, feed.videoUrl, it)
                        }
                        if (feed.videoSeconds != 0) {
                            videoPlayer.currentTimeTextView.visibility = View.VISIBLE
                            // Seconds become milliseconds and are formatted in UTC so no local
                            // offset is added. For example, 75 seconds gives Date(75000) and the
                            // text 01:15.
                            videoPlayer.currentTimeTextView.text = SimpleDateFormat("mm:ss").apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(feed.videoSeconds * 1000L))
                        } else {
                            videoPlayer.currentTimeTextView.visibility = View.GONE
                        }

                        videoPlayer.mScaleMode = IPlayer.ScaleMode.SCALE_ASPECT_FILL
                        // Only the detail activity counts as not in a list; any other host sets
                        // isAtList true.
                        videoPlayer.isAtList = context !is DynamicDetailActivity
                        videoPlayer.setClickUi(VideoClickUi(feed, context, holder))
                    }
                }

                holder.findView<TextView>(R.id.tvName).setVipColor(feed.userInfo?.vipLevel ?: "none")

                val tvContent = holder.findView<ExpandableTextView>(R.id.tvContent)
                // The text is set even when empty, so a recycled row does not keep another
                // moment's content.
                tvContent.visibility = if (feed.content.isNotEmpty()) View.VISIBLE else View.GONE    //没有文字时隐藏
                tvContent.text = FaceUtil(context).addSmileySpans(feed.content)
                // The live badge and its circle are shown only while the author is in a room, and
                // their animations are loaded only then.
                holder.findView<ImageView>(R.id.ivDynamicLiveApng).visibility = if (feed.inRoom) View.VISIBLE else View.GONE    //是否显示直播apng
                if (feed.inRoom) holder.findView<ImageView>(R.id.ivDynamicLiveApng).loadApng("icon_dynamic_live_apng", context)              //加载直播apng
                holder.findView<ImageView>(R.id.ivDynamicLiveCircleApng).visibility = if (feed.inRoom) View.VISIBLE else View.GONE    //直播圆圈apng
                if (feed.inRoom) holder.findView<ImageView>(R.id.ivDynamicLiveCircleApng).loadApng("icon_dynamic_live_circle_apng", context)

                // The headwear shows only for a non-empty headwear url while the author is not in
                // a room, so it never appears together with the live circle.
                holder.findView<View>(R.id.ivHeadwear).visibility = if (feed.userInfo?.headwearUrl != null && feed.userInfo?.headwearUrl!!.isNotEmpty() && !feed.inRoom) View.VISIBLE else View.GONE   //头饰
                holder.findView<UserFollowView>(R.id.tvFollow).changeFocus(feed, showFollow)

                holder.findView<ImageView>(R.id.ivLike).isLike(feed.like)
                holder.findView<TextView>(R.id.tvTime).text = TimeUtils.formatTime(feed.createTime)
                if (feed.ipBelong != null && feed.ipBelong != "") {
                    // Location needs both a non-empty ipBelong and a non-null targetPosition; with
                    // either one missing the view is gone.
                    holder.findView<View>(R.id.tvLocal).visibility = if (targetPosition == null) View.GONE else View.VISIBLE
                    holder.findView<TextView>(R.id.tvLocal).text = "发布于：" + feed.ipBelong
                } else {
                    holder.findView<TextView>(R.id.tvLocal).visibility = View.GONE
                }

                //动态点赞开关
                if (SwitchConfig.get().dynamicLikeHide == 1) {
                    // A switch value of 1 hides the like icon and count with INVISIBLE, so their
                    // layout space is kept. Any other value shows both again, which also resets
                    // recycled rows.
                    holder.findView<ImageView>(R.id.ivLike).visibility = View.INVISIBLE
                    holder.findView<TextView>(R.id.tvLikeCount).visibility = View.INVISIBLE
                } else {
                    holder.findView<ImageView>(R.id.ivLike).visibility = View.VISIBLE
                    holder.findView<TextView>(R.id.tvLikeCount).visibility = View.VISIBLE
                }

                //评论头像
                holder.findView<RecyclerView>(R.id.rvUser).visibility = if (feed.replyUserInfos != null && feed.replyUserInfos!!.isNotEmpty()) View.VISIBLE else View.GONE
                // Models are replaced only when there are reply users. Otherwise the list is
                // hidden and keeps whatever models it had.
                if (feed.replyUserInfos != null && feed.replyUserInfos!!.isNotEmpty()) {
                    holder.findView<RecyclerView>(R.id.rvUser).bindingAdapter.models = feed.replyUserInfos!!
                }

                //标签
                val isVipLabel = feed.userInfo?.vipLabel != null
                // Labels are rebuilt on each bind, with the anchor level icon first when
                // non-empty, then the vip label when present. With neither, an empty list is set
                // and the view is hidden.
                val isAnchorLevelInfo = feed.userInfo?.anchorLevelInfo?.levelIcon?.isNotEmpty() == true
                holder.findView<RecyclerView>(R.id.rvLabel).apply {
                    val labels = ArrayList<LabelInfo>()
                    if (isAnchorLevelInfo) labels.add(LabelInfo(feed.userInfo?.anchorLevelInfo?.levelIcon, 32, 60))
                    if (isVipLabel) labels.add(feed.userInfo?.vipLabel!!)
                    this.bindingAdapter.models = labels
                    visibility = if (isVipLabel || isAnchorLevelInfo) View.VISIBLE else View.GONE
                }
            }
        }
    }
}
