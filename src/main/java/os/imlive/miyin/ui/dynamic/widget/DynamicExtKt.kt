/*
 * Extension functions that set up a RecyclerView of moment feed items and handle each action on an
 * item. initDynamicRv picks a layout per item type and installs the holder-creation, bind and
 * payload handlers. It routes clicks to like, follow, profile navigation and a report/delete menu.
 * The like and follow handlers change the model's flag only after the view model reports success.
 * They then refresh the row with the model as payload and post an EventBus event so other screens
 * showing the same moment can sync.
 */
@file:JvmName("DynamicExtKt")

package os.imlive.miyin.ui.dynamic.widget

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.setup
import app.intent.extras.putExtras
import os.imlive.miyin.FloatingApplication
import os.imlive.miyin.R
import os.imlive.miyin.data.model.ReportType
import os.imlive.miyin.data.model.manager.UserManager
import os.imlive.miyin.kt.toast
import os.imlive.miyin.mvvm.app.ext.showCommDialog
import os.imlive.miyin.ui.MainActivity
import os.imlive.miyin.ui.dynamic.activity.DynamicDetailActivity
import os.imlive.miyin.ui.dynamic.entity.Comment
import os.imlive.miyin.ui.dynamic.entity.Moment
import os.imlive.miyin.ui.dynamic.vm.DynamicVM
import os.imlive.miyin.ui.live.widget.voice.showNormalListDialog
import os.imlive.miyin.ui.me.info.activity.UserInfoActivity
import os.imlive.miyin.ui.me.info.activity.ReportActivityKt
import os.imlive.miyin.ui.show.dialog.GuideDynamicDialog
import os.imlive.miyin.util.MobAgent
import os.imlive.miyin.vm.RelationViewModel
import org.greenrobot.eventbus.EventBus

/**
 * Case-sensitive substring check: "vip3" is true, "VIP3" and an empty string are false.
 */
fun isVip(vipLevel: String): Boolean {
    return vipLevel.isNotEmpty() && vipLevel.contains("vip")
}

/**
 * Returns a color resource id, not a resolved color; setVipColor resolves it.
 */
fun getVipColorRes(vipLevel: String, vipColor: Int = R.color.color_ED267F, normalColor: Int = R.color.color_262626): Int {
    return if (isVip(vipLevel)) vipColor
    else normalColor
}

/**
 * 点赞动态内容
 */
fun BindingAdapter.BindingViewHolder.like(targetPosition: Int? = null, mViewModel: DynamicVM) {
    //上报-日记被点赞
    MobAgent.pushDiaryLiked(FloatingApplication.getInstance().getActivity(MainActivity::class.java))
    //开始请求点赞interface
    val moment = getModel<Moment>()
    // Requests the inverse of the current like state; the model is flipped only inside the success
    // callback, so a failed request leaves the item untouched.
    mViewModel.likeMoment(!moment.like, moment.momentId) {
        moment.like = !moment.like
        // Runs after the flip, so a moment with 5 likes that becomes liked shows 6, and unliking
        // it goes back to 5.
        moment.likeCount += if (!moment.like) -1 else 1
        // Passing the moment as payload sends the refresh through the onPayload handler instead of
        // a full rebind.
        adapter.notifyItemChanged(layoutPosition, moment)
        // Uses the caller's targetPosition when one is given, otherwise this holder's model
        // position, so listeners can locate the moment in their own list.
        EventBus.getDefault().post(DynamicEvent(targetPosition ?: modelPosition, moment))
    }
}

/**
 * 点赞评论
 */
fun BindingAdapter.BindingViewHolder.likeComment(mViewModel: DynamicVM, moment: Moment) {
    val comment = getModel<Comment>()
    mViewModel.likeComment(!comment.like, comment.commentId) {
        comment.like = !comment.like
        comment.likeCount += if (comment.like) 1 else -1
        //当前用户是动态的主人时，记录主人点赞
        val userInfo = moment.userInfo
        // masterLike follows the like state only when the current user wrote the moment; likes
        // from other users leave it as it was.
        if (userInfo != null && UserManager.getInstance().myUid == userInfo.uid) {
            comment.masterLike = comment.like
        }
        adapter.notifyItemChanged(layoutPosition, comment)
    }
}

/**
 * 关注
 */
fun BindingAdapter.BindingViewHolder.follow(targetPosition: Int? = null, lifecycleOwner: LifecycleOwner, relationVM: RelationViewModel) {
    val moment = getModel<Moment>()
    val flag = !moment.focusOn
    // A moment without user info sends uid 0; the result is observed with the given lifecycle
    // owner.
    relationVM.follow(flag, moment.userInfo?.uid ?: 0L).observe(lifecycleOwner) {
        if (it.succeed()) {
            moment.focusOn = !moment.focusOn
            adapter.notifyItemChanged(layoutPosition, moment)
            // The toast appears only when the user follows, not when they unfollow.
            if (moment.focusOn) {
                toast("已关注成功")
            }
            // The event is keyed by author uid rather than position, so every item by the same
            // author can update.
            EventBus.getDefault().post(DynamicFocusRefreshEvent(moment.userInfo?.uid ?: 0L, moment.focusOn))
        } else {
            toast(it.msg)
        }
    }
}

/**
 * 跳转用户详情
 */
fun BindingAdapter.BindingViewHolder.goUserInfo(activity: AppCompatActivity) {
    val moment = getModel<Moment>()
    val intent = Intent(activity, UserInfoActivity::class.java)
    // The uid extra is 0 when the moment has no user info.
    intent.putExtras(*arrayOf("uid" to (moment.userInfo?.uid ?: 0L)))
    activity.startActivity(intent)
}

/**
 * 动态操作
 */
fun AppCompatActivity.showDynamicOperateDialog(most: Boolean,
                                               goReport: () -> Unit = {},
                                               goDelete: () -> Unit = {}) {
    val data = mutableListOf("举报")
    // The delete entry is inserted after the report entry and only appears when most is true.
    if (most) {
        data.add(1, "删除")
    }
    showNormalListDialog("操作", data, true, R.layout.dialog_dynamic_anylayer) { _, text ->
        dismiss()
        // Dispatches on the label text, so these strings must match the list entries built above.
        when (text) {
            "举报" -> {
                goReport()
            }
            "删除" -> {
                goDelete()
            }
        }
    }
}

/**
 * 初始化动态Rv
 */
fun RecyclerView.initDynamicRv(
    targetPosition: Int? = null,
    context: AppCompatActivity,
    mViewModel: DynamicVM,
    relationVM: RelationViewModel,
    showFollow: Boolean = true,
    click: (momentId: Int) -> Unit = {}
): BindingAdapter {
    return setup {
        setHasStableIds(true)
        //按动态类型选择布局
        addType<Moment> {
            // Unknown type values fall back to the plain moment layout.
            when (type) {
                1 -> R.layout.item_moment
                2 -> R.layout.item_moment_image
                3 -> R.layout.item_moment_video
                else -> R.layout.item_moment
            }
        }
        addType<Footer>(R.layout.foot_view_binding)
        // Items that are lists render as a banner row.
        addType<List<Any>>(R.layout.item_dynamic_banner)

        onCreate(DynamicHolderCreate(context))

        onBind(DynamicBindHandler(showFollow, targetPosition, context))

        onPayload {
            // Only Moment items take payload updates; footer and banner items are skipped.
            val moment = getModel<Any>() as? Moment ?: return@onPayload
            PayloadHandler(showFollow, targetPosition)(this, moment)
        }

        // The activity also acts as the lifecycle owner for the follow request.
        onClick(R.id.tvFollow) { follow(targetPosition, context, relationVM) }
        onClick(R.id.ivHead) { goUserInfo(context) }
        onClick(R.id.llFollowInto) { goUserInfo(context) }
        // The like icon and the like count both toggle the like.
        onClick(R.id.ivLike) { like(targetPosition, mViewModel) }
        onClick(R.id.tvLikeCount) { like(targetPosition, mViewModel) }
        onClick(R.id.ivMore) {
            val moment = getModel<Moment>()
            val uid = moment.userInfo?.uid ?: 0L
            // Delete is offered only when the current user's uid equals the author uid; a missing
            // author gives uid 0.
            context.apply {
                showDynamicOperateDialog(
                    //是否显示删除：我自己的动态
                    UserManager.getInstance().myUid == uid,
                    goReport = {
                        //举报
                        ReportActivityKt.goReport(context, "tid" to uid, "type" to ReportType.moment, "contentId" to moment.momentId)
                    },
                    goDelete = {
                        //删除
                        showCommDialog(content = "是否确定删除该内容？", confirmText = "确认删除", confirm = {
                            mViewModel.delMoment(moment.momentId) {
                                // On success, a detail screen closes itself because its moment is
                                // gone, and a refresh event is posted so lists reload.
                                if (it) {
                                    toast("已删除该内容")
                                    if (context is DynamicDetailActivity) {
                                        context.finish()
                                    }
                                    EventBus.getDefault().post(DynamicRefreshEvent())
                                }
                            }
                        })
                    })
            }
        }
        onClick(R.id.clParent, block = MomentItemClick(targetPosition, context, click))
        onClick(R.id.llImage, block = MomentLlImageClick(targetPosition, context, click))
        onClick(R.id.ivMomentImage) { }
    }
}

/**
 * 显示动态引导弹窗
 */
fun Context.showGuideDynamicDialog(listener: DialogInterface.OnDismissListener?) {
    // The listener runs when the guide dialog is dismissed, so callers can chain the next step.
    val dialog = GuideDynamicDialog(this)
    dialog.setOnDismissListener(listener)
    dialog.show()
}


/**
 * 设置用户的vip颜色
 */
fun TextView.setVipColor(vipLevel: String, vipColor: Int = R.color.color_ED267F, normalColor: Int = R.color.color_262626) {
    val colorInt = getVipColorRes(vipLevel, vipColor, normalColor)
    // The resource id is resolved against this view's own context.
    setTextColor(ContextCompat.getColor(context, colorInt))
}

fun UserFollowView.changeFocus(moment: Moment, showFollow: Boolean) {
    isFollow = moment.focusOn
    // Shown only when showFollow is true, the author is not the current user and the author is not
    // already followed; the user's own moments never show it.
    visibility = if (showFollow && (moment.userInfo?.uid ?: 0L) != UserManager.getInstance().myUid && !moment.focusOn) View.VISIBLE else View.GONE
}
