/*
 * Shows a cooperation session between two anchors: the partner's avatar, name and follow toggle, a
 * progress view fed with task name, countdown and score, and an optional stage countdown. Callers
 * drive it with cooperateBegin, then cooperateScore and cooperateCountDown while it runs, and
 * cooperateEnd to reset it. cooperateBegin loads partner data through fetchCooperateAnchorsInfo.
 * State shared with the rest of the screen lives on LiveLinkerManager.instance: mode is 2 during a
 * session and 0 after, and partnerUid is the target of the follow buttons. When the current user
 * is the anchor, a Handler sends a heartbeat request every 10 seconds from begin until end or
 * detach.
 */
package os.imlive.miyin.ui.live.view

import android.content.Context
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import os.imlive.framework.view.RoundImageView
import os.imlive.miyin.R
import os.imlive.miyin.data.model.CooperateScoreIM
import os.imlive.miyin.data.model.CooperateStartIM
import os.imlive.miyin.data.model.event.CooperationAwardEvent
import os.imlive.miyin.data.model.event.DialogDismissEvent
import os.imlive.miyin.kt.dp
import os.imlive.miyin.kt.toast
import os.imlive.miyin.ui.live.dialog.showCooperationStartResultDialog
import os.imlive.miyin.ui.live.manager.LiveLinkerManager
import os.imlive.miyin.ui.live.widget.CooperationNewProgressView
import os.imlive.miyin.util.DensityUtil
import os.imlive.miyin.util.LogUtil
import os.imlive.miyin.vm.CooperationViewModel
import os.imlive.miyin.vm.RelationViewModel
import app.image.GlideLoader

/**
 * 新协作进度条
 */
class LiveCooperationView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Each view is looked up lazily on first use, so it resolves only after init has inflated the
     * layout into this view.
     */
    private val cooperationProgressView: CooperationNewProgressView by lazy { findViewById<CooperationNewProgressView>(R.id.cooperationProgressView) }
    private val imvHead: RoundImageView by lazy { findViewById<RoundImageView>(R.id.imv_head) }
    private val tvName: AppCompatTextView by lazy { findViewById<AppCompatTextView>(R.id.tv_name) }
    private val ivFollow: AppCompatImageView by lazy { findViewById<AppCompatImageView>(R.id.iv_follow) }
    private val ivFollowed: AppCompatImageView by lazy { findViewById<AppCompatImageView>(R.id.iv_followed) }
    private val llCountDown: LinearLayout by lazy { findViewById<LinearLayout>(R.id.ll_count_down) }
    private val tvCountDown: TextView by lazy { findViewById<TextView>(R.id.tv_count_down) }

    /**
     * Both view models come from the hosting context's ViewModelStore, so the context must be a
     * ViewModelStoreOwner or the cast throws ClassCastException.
     */
    val cooperationViewModel: CooperationViewModel by lazy { ViewModelProvider(context as ViewModelStoreOwner).get(CooperationViewModel::class.java) }

    val relationViewModel: RelationViewModel by lazy { ViewModelProvider(context as ViewModelStoreOwner).get(RelationViewModel::class.java) }

    /**
     * Message code for the heartbeat loop, used both to post heartbeats and to cancel them with
     * removeMessages.
     */
    private val TOUCH = 1
    private val handler: CooperationHandler? = CooperationHandler()

    /**
     * The no-argument Handler constructor binds to the looper of the thread that builds this view.
     */
    inner class CooperationHandler : Handler() {
        override fun handleMessage(msg: Message) {
            // Messages with any other code are ignored.
            if (msg.what == TOUCH) {
                cooperateTouch()
                //每10秒上报一次心跳
                val message = Message()
                message.what = TOUCH
                // Each heartbeat schedules the next, so the loop runs every 10 s until
                // cooperateEnd or detaching from the window removes TOUCH messages.
                handler?.sendMessageDelayed(message, 10 * 1000L)

                LogUtil.d("cooperateTouch", "heartbeat success")
            }
        }
    }

    /**
     * The registration check avoids EventBus's error on registering the same subscriber twice.
     */
    init {
        View.inflate(context, R.layout.view_live_cooperation, this)
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)

        // Follows partnerUid and swaps the two icons only on success; on failure the server
        // message is toasted and the icons stay as they were.
        ivFollow.setOnClickListener {
            relationViewModel.follow(true, LiveLinkerManager.instance.partnerUid).observe(context as LifecycleOwner, {
                if (it.succeed()) {
                    ivFollowed.visibility = View.VISIBLE
                    ivFollow.visibility = View.GONE
                    toast("关注成功")
                } else {
                    toast(it.msg)
                }
            })
        }

        // Unfollows partnerUid, the mirror of the follow click above.
        ivFollowed.setOnClickListener {
            relationViewModel.follow(false, LiveLinkerManager.instance.partnerUid).observe(context as LifecycleOwner, {
                if (it.succeed()) {
                    ivFollowed.visibility = View.GONE
                    ivFollow.visibility = View.VISIBLE
                    toast("已取消关注")
                } else {
                    toast(it.msg)
                }
            })
        }

        // The scale factor is computed in float because 4.0f is a float, so 3 / 4.0f * 1 / 2.0f is
        // 0.375 and not 0. With a 1080-px-wide screen the first term is 405, then dp(25) is
        // subtracted, dp(27) is added and the sum is truncated by toInt.
        val lp = llCountDown.layoutParams as LayoutParams
        lp.topMargin = (DensityUtil.getScreenWidth().times(3 / 4.0f * 1 / 2.0f) - dp(25) + dp(27)).toInt()
        llCountDown.layoutParams = lp
        // Shows the stage countdown only while time is positive and periodZoom is set. The first
        // tick at zero hides it and clears periodZoom, so it stays hidden until
        // fetchCooperateAnchorsInfo sets periodZoom again.
        cooperationProgressView.countDownTimeListener = object : CooperationNewProgressView.OnCountDownTimeListener {
            override fun onChange(time: Int) {
                if (time > 0 && periodZoom) {
                    llCountDown.visibility = View.VISIBLE
                    tvCountDown.text = "$time"
                } else {
                    llCountDown.visibility = View.GONE
                    periodZoom = false
                }
            }
        }
    }

    /**
     * 是否显示阶段倒计时
     */
    var periodZoom: Boolean = false

    /**
     * 开始协作
     */
    fun cooperateBegin(cooperateStartIM: CooperateStartIM) {
        // Only the anchor sends heartbeats. Pending TOUCH messages are removed first, so a second
        // call to cooperateBegin restarts the loop without adding a second one.
        if (LiveLinkerManager.instance.isAnchor) {
            handler?.removeMessages(TOUCH)
            val message = Message()
            message.what = TOUCH
            handler?.sendMessage(message)
        }
        fetchCooperateAnchorsInfo()
        // mode is set to 2 at once and set again when the fetch succeeds.
        LiveLinkerManager.instance.mode = 2
        EventBus.getDefault().post(DialogDismissEvent(DialogDismissEvent.DialogType.COOPERATION_RESULT_NEXT))
    }

    /**
     * 协作中倒计时
     */
    fun cooperateCountDown(taskName: String?, countDown: Long, state: Boolean) {
        // The progress view takes the non-null task name, the remaining time and the state flag
        // unchanged.
        cooperationProgressView.countDownChange(taskName!!, countDown, state)
    }

    /**
     * 结束协作
     */
    fun cooperateEnd() {
        // Resets the progress view to a zero score before destroying it, and hides the stage
        // countdown.
        EventBus.getDefault().post(DialogDismissEvent(DialogDismissEvent.DialogType.COOPERATION_RESULT_NEXT))
        cooperationProgressView.scoreChange(0, 0, 0)
        cooperationProgressView.destroy()
        llCountDown.visibility = View.GONE

        if (LiveLinkerManager.instance.isAnchor) {
            handler?.removeMessages(TOUCH)
        }
        // Clearing partnerUid to 0 means the follow buttons target uid 0 until the next successful
        // fetch.
        LiveLinkerManager.instance.mode = 0
        LiveLinkerManager.instance.partnerUid = 0
    }

    /**
     * 分数变化
     */
    fun cooperateScore(cooperateScoreIM: CooperateScoreIM) {
        // Only the total score and timestamp are forwarded, with 0 as the second score argument.
        cooperationProgressView.scoreChange(cooperateScoreIM.totalScore, 0, cooperateScoreIM.timestamp)
    }

    /**
     * 开始协作播放动画
     */
    fun cooperateStartAnim() {
        (context as? FragmentActivity)?.showCooperationStartResultDialog(0)
    }

    /**
     * 心跳请求
     */
    fun cooperateTouch() {
        // The context must be a LifecycleOwner. The result is only checked with succeed(), so a
        // failed heartbeat changes nothing here and the loop keeps running.
        cooperationViewModel.cooperateTouch().observe(context as LifecycleOwner, {
            it.succeed()
        })
    }

    /**
     * EventBus delivers the award event on the main thread, where the progress view's gift icon is
     * hidden.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun cooperateUserAward(cooperationAwardEvent: CooperationAwardEvent) {
        cooperationProgressView.updateIvGiftVisibility(View.GONE)
    }

    /**
     * 赠送礼物刷新
     */
    fun cooperateUserGiftShake(shake: Boolean) {
        cooperationProgressView.setGift(shake)
    }

    /**
     * 获取协作双方信息
     */
    fun fetchCooperateAnchorsInfo() {
        // A match fills the avatar, name, follow icons, partnerUid, countdown and score. The
        // countdown flag is true unless period is 1, and the score uses taskScore as its target.
        // periodZoom and the gift shake are applied whether or not a match exists. A failed
        // request or a missing match resets partnerUid to 0.
        cooperationViewModel.fetchCooperateAnchorsInfo(LiveLinkerManager.instance.anchorUid).observe(context as LifecycleOwner, {
            if (it.succeed()) {
                LiveLinkerManager.instance.mode = 2
                val item = it.data
                if (null != item.match) {
                    GlideLoader.loadWithPlaceholder(context, item.match?.user?.avatar, imvHead)
                    tvName.text = item.match?.user?.name
                    if (item.match?.follow == true) {
                        ivFollowed.visibility = View.VISIBLE
                        ivFollow.visibility = View.GONE
                    } else {
                        ivFollowed.visibility = View.GONE
                        ivFollow.visibility = View.VISIBLE
                    }
                    LiveLinkerManager.instance.partnerUid = item.match?.user?.uid ?: 0L
                    cooperationProgressView.countDownChange(item.taskName, item.remainTime, item.period != 1)
                    cooperationProgressView.scoreChange(item.currentScore, item.taskScore, 0)
                    cooperationProgressView.updateIvGiftVisibility(View.VISIBLE)
                } else {
                    LiveLinkerManager.instance.partnerUid = 0L
                }
                periodZoom = item.periodZoom
                cooperationProgressView.setGift(item.giftShake)
            } else {
                LiveLinkerManager.instance.partnerUid = 0L
            }
        })
    }

    /**
     * Unregisters from EventBus and cancels pending heartbeats, so no event or heartbeat reaches
     * this view after it leaves the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this)
        handler?.removeMessages(TOUCH)
    }

    /**
     * The two follow icons are always set opposite to each other, so exactly one of them is
     * visible.
     */
    fun updateFollowState(follow: Boolean) {
        if (follow) {
            ivFollowed.visibility = View.VISIBLE
        } else {
            ivFollowed.visibility = View.GONE
        }

        if (!follow) {
            ivFollow.visibility = View.VISIBLE
        } else {
            ivFollow.visibility = View.GONE
        }
    }
}
