/*
 * Drives a floating red-packet badge for a live room that shows one of three looks: a progress
 * bar, a count badge for grabbing in progress, or a countdown before grabbing opens. State comes
 * from requestRedPacketInfo's verify response, from IM payloads in updateFromIM, or from
 * DialogRedPacketDetailEvent on EventBus. Most of these paths copy the current RedpackVerifyVo
 * with new fields and pass it to updateView, which stores it, shows the overlay and toggles child
 * views by state. loadWebp reads verifyVo, so verifyVo must be set before it runs. The view
 * registers with EventBus in init and on attach, and unregisters and cancels the countdown on
 * detach.
 */
package os.imlive.miyin.ui.live.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider

import kotlinx.coroutines.Job

import me.hgj.jetpackmvvm.ext.view.clickNoRepeat
import me.hgj.jetpackmvvm.ext.view.notNull

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import app.image.GlideLoader

import per.goweii.anylayer.overlay.OverlayLayer

import os.imlive.framework.view.shape.widget.HTextView
import os.imlive.miyin.R
import os.imlive.miyin.data.http.param.RedpackVerifyVo
import os.imlive.miyin.data.im.payload.PayloadType
import os.imlive.miyin.data.im.payload.PayloadWrapper
import os.imlive.miyin.data.im.payload.live.AppRedpackNumIM
import os.imlive.miyin.data.im.payload.live.AppRedpackProcessIM
import os.imlive.miyin.data.im.payload.live.AppRedpackSwitchIM
import os.imlive.miyin.data.im.payload.live.AppRedpackTriggerIM
import os.imlive.miyin.data.model.ModuleInfoKt.createModuleInfo
import os.imlive.miyin.data.model.event.DialogRedPacketDetailEvent
import os.imlive.miyin.data.model.event.DialogRedPacketUpdateEvent
import os.imlive.miyin.kt.countDownCoroutines
import os.imlive.miyin.kt.format2String
import os.imlive.miyin.kt.loadApng
import os.imlive.miyin.ui.PageRouter
import os.imlive.miyin.ui.base.BaseActivity
import os.imlive.miyin.util.MobAgent
import os.imlive.miyin.vm.RedPacketViewModel

class LiveRedPacketStateView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    ConstraintLayout(context, attrs, defStyle) {

    val TAG: String = "LiveRedPacketStateView"
    val ivStateBgView by lazy { findViewById<ImageView>(R.id.ivStateBgView) }
    val ivStateView by lazy { findViewById<ImageView>(R.id.ivStateView) }
    val ivHeadView by lazy { findViewById<ImageView>(R.id.ivHeadView) }
    val flProgress by lazy { findViewById<FrameLayout>(R.id.flProgress) }
    val pbRedPacket by lazy { findViewById<ProgressBar>(R.id.pbRedPacket) }
    val tvProgress by lazy { findViewById<TextView>(R.id.tvProgress) }
    val tvCountDownTime by lazy { findViewById<HTextView>(R.id.tvCountDownTime) }
    val tvRedPacketCount by lazy { findViewById<HTextView>(R.id.tvRedPacketCount) }

    /**
     * The cast throws if the view is not hosted in an AppCompatActivity; the model is scoped to
     * that activity.
     */
    val vm by lazy { ViewModelProvider(context as AppCompatActivity).get(RedPacketViewModel::class.java) }
    /**
     * Holds the running countdown so a new countdown or detach can cancel it first.
     */
    var countDownJob: Job? = null

    /**
     * 0:进度 进行中
     * 1：进度 累计完成
     * 2：倒计时 剩余
     */
    companion object {
        const val TYPE_NONE = -1
        const val TYPE_PROGRESS = 0
        const val TYPE_COUNT = 1
        const val TYPE_COUNT_DOWN = 2
    }

    /**
     * Wraps this view in an overlay that starts at alpha and scale 0 and shows at 1; low-profile
     * values of 1 keep its look unchanged, and 0.93 and 0.23 set its default position as
     * fractions.
     */
    private val layer by lazy {
        OverlayLayer(context).setOverlayView(this)
            .setSnapEdge(0)
            .setOutside(false)
            .setDefPercentX(0.93f)
            .setDefPercentY(0.23f)
            .setDefAlpha(0.0f)
            .setDefScale(0.0f)
            .setNormalAlpha(1.0f)
            .setNormalScale(1.0f)
            .setLowProfileDelay(0)
            .setLowProfileAlpha(1.0F)
            .setLowProfileScale(1.0F)
    }

    /**
     * Every assignment, null included, is passed to onChange; updateView assigns it, so each state
     * change reaches the listener.
     */
    var verifyVo: RedpackVerifyVo? = null
        set(value) {
            field = value
            onChange?.invoke(field)
        }

    var onChange: ((RedpackVerifyVo?) -> Unit)? = null
    var onClick: ((RedpackVerifyVo?) -> Unit)? = null

    init {
        View.inflate(context, R.layout.view_live_red_packet_state, this)
        // 注册EventBus
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)

        // Both images stay hidden until updateView shows them; with verifyVo still null, loadWebp
        // falls back to the static hot artwork.
        ivStateBgView?.visibility = View.GONE
        ivStateView?.visibility = View.GONE
        ivStateBgView?.loadApng("icon_live_red_packet_state_bg", context)
        loadWebp()
        ivStateBgView?.clickNoRepeat {
            // Reports one of two entrance events depending on whether verifyVo is set.
            verifyVo.notNull<RedpackVerifyVo>({
                MobAgent.pushRedPacketEntrance(context)
            }, {
                MobAgent.pushStarPacketEntrance(context)
            })
            // H5不为空直接打开
            if (verifyVo?.popoUrl.isNullOrEmpty())
                onClick?.invoke(verifyVo)
            else {
                PageRouter.jump(context as BaseActivity, verifyVo?.popoUrl)
            }
        }
    }

    //请求红包弹窗信息
    fun requestRedPacketInfo() {
        // The observer is bound to the activity's lifecycle; only a successful response with data
        // changes the view, so failures keep the current state.
        val (moduleKey, moduleId) = createModuleInfo()
        vm?.redPacketVerify(moduleKey, moduleId)?.observe(context as AppCompatActivity) {
            if (it.succeed()) {
                it.data?.run {
                    updateView()
                }
            }
        }
    }

    /**
     * The avatar loads only for type 1 and is hidden when the type is not 1 or the URL is empty.
     */
    private fun showStarHead(type: Int, headUrl: String) {
        if (type == 1)
            GlideLoader.loadImage(context, headUrl, ivHeadView)
        ivHeadView?.visibility = if (type == 1 && headUrl.isNotEmpty()) View.VISIBLE else View.GONE
    }

    //秒to时间
    private fun toTimeString(time: Int): String {
        // 3725 s gives hour 1, minute 2, second 5, formatted as hours:minutes with seconds
        // dropped; 125 s gives minutes:seconds, 2 and 5.
        val hour: Int = time / 3600
        val minute: Int = time % 3600 / 60
        val second: Int = time % 3600 % 60

        if (hour >= 1)
            return "${format2String(hour)}:${format2String(minute)}"
        return "${format2String(minute)}:${format2String(second)}"
    }

    private fun updateCountDown(callBack: Int) {
        // Zero or a negative value hides the text, but a countdown is still started.
        tvCountDownTime?.visibility = if (callBack > 0) View.VISIBLE else View.GONE
        // Cancelling first keeps two timers from writing the same text.
        countDownJob?.cancel()
        countDownJob = callBack.countDownCoroutines(onTick = { time, _ ->
            tvCountDownTime?.text = toTimeString(time)
        }, onFinish = {
            verifyVo?.run {
                // When the wait ends, the badge moves to state 1 with no wait left, switching from
                // waiting to grabbing.
                copy(state = 1, waitSeconds = 0).updateView()
            }
            ivHeadView?.visibility = View.GONE
        })
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the countdown so its callbacks no longer touch this view after detach; pairs with
        // the registration in init and onAttachedToWindow.
        countDownJob?.cancel()
        // Pairs with the registrations above; a later attach registers again.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onDetailResp(e: DialogRedPacketDetailEvent) {
        // Only the progress detail is used; it resets state to 0, and nothing changes while
        // verifyVo is null.
        val (processDetail, detailInfo) = e.resp
        processDetail?.let {
            verifyVo?.run {
                copy(process = it.process, state = 0).updateView()
            }
        }
    }

    //更新红包数量角标
    fun updateCount(count: Int) {
        tvRedPacketCount?.run {
            // A count of 0 or 1 hides the badge; 150 shows "99+".
            visibility = if (count <= 1)
                View.GONE
            else
                View.VISIBLE
            text = if (count > 99) "99+" else "$count"
        }
    }

    fun updateFromIM(wrapper: PayloadWrapper<Any>) {
        when (wrapper.payloadType) {
            // 进度IM
            PayloadType.APP_REDPACK_PROCESS -> {
                // With a verifyVo this refreshes the whole state; without one it updates only the
                // progress widgets. Either way the open dialog is told the new progress.
                val (process) = wrapper.payload as AppRedpackProcessIM
                verifyVo?.let {
                    it.copy(process = process, state = 0).updateView()
                } ?: updateProgress(process)
                EventBus.getDefault().post(DialogRedPacketUpdateEvent(process, 0))
                layer.show()
            }
            // 触发开抢
            PayloadType.APP_REDPACK_TRIGGER -> {
                (wrapper.payload as AppRedpackTriggerIM).run {
                    showStarHead(type, headUrl)
                    verifyVo?.let {
                        // Starts the waiting state with progress reset and a countdown from
                        // waitSeconds; it is skipped when verifyVo is null, but the avatar, dialog
                        // event and overlay still update.
                        it.copy(redPackedId = redPackId, process = 0.0, state = 2, type = type, waitSeconds = waitSeconds, validRepackNum = validRepackNum, headUrl = headUrl).updateView()
                    }
                    EventBus.getDefault().post(DialogRedPacketUpdateEvent(0.0, 1))
                    layer.show()
                }
            }
            // 红包数量
            PayloadType.APP_REDPACK_NUM -> {
                (wrapper.payload as AppRedpackNumIM).run {
                    // Mutating the field in place bypasses the verifyVo setter, so onChange is not
                    // invoked for count changes.
                    verifyVo?.validRepackNum = validRepackNum
                    updateCount(validRepackNum)
                    EventBus.getDefault().post(DialogRedPacketUpdateEvent(0.0, 1))
                    layer.show()
                }
            }
            // 开关
            PayloadType.APP_REDPACK_SWITCH -> {
                (wrapper.payload as AppRedpackSwitchIM).run {
                    // Toggles this view's own visibility; the overlay layer is left as it is.
                    visibility = if (open) View.VISIBLE else View.GONE
                }
            }
            else -> {}
        }
    }

    fun updateProgress(progress: Double) {
        // Values outside 0 to 100 are ignored; 0.42 becomes bar value 42 and text "42%".
        if (progress in 0.0..100.0) {
            ivHeadView?.visibility = View.GONE
            flProgress?.visibility = View.VISIBLE
            tvCountDownTime?.visibility = GONE
            tvRedPacketCount?.visibility = GONE
            val pb = (progress * 100).toInt()
            pbRedPacket?.progress = pb
            tvProgress?.text = "$pb%"
        }
    }

    /**
     * Assigns verifyVo first so loadWebp picks art for the new state; states outside 0, 1 and 2
     * dismiss the overlay and hide everything.
     */
    fun RedpackVerifyVo.updateView() {
        verifyVo = this
        ivStateBgView?.visibility = View.VISIBLE
        ivStateView?.visibility = View.VISIBLE
        layer.show()
        when (state) {
            // 进度 红包进行中
            0 -> {
                updateProgress(process)
                loadWebp()
            }
            // 红包已开抢
            1 -> {
                updateCount(validRepackNum)
                loadWebp()
                ivHeadView?.visibility = View.GONE
                flProgress?.visibility = View.GONE
                tvCountDownTime?.visibility = View.GONE
            }
            // 星耀等待开抢
            2 -> {
                // A null wait counts as 0, which hides the countdown text.
                updateCountDown(waitSeconds?.toInt() ?: 0)
                updateCount(validRepackNum)
                loadWebp()
                showStarHead(type, headUrl)
                flProgress?.visibility = View.GONE
            }
            else -> {
                layer.dismiss()
                ivStateBgView?.visibility = View.GONE
                ivStateView?.visibility = View.GONE
                tvCountDownTime?.visibility = View.GONE
                tvRedPacketCount?.visibility = GONE
                flProgress?.visibility = View.GONE
            }
        }
    }

    fun loadWebp() {
        // Each branch yields a value; the fallback below runs when verifyVo is null or a branch
        // yields null, which the state-1 branch does when ivStateView is null.
        val loadDoc = verifyVo?.run {
            when (state) {
                // 热血静态图
                0 -> {
                    GlideLoader.loadResourceId(context, R.mipmap.icon_live_red_packet_state_hot_static, ivStateView)
                    true
                }
                1 -> {
                    // Type 1 picks the star animation; any other type uses the hot one.
                    if (verifyVo?.type == 1) {
                        ivStateView?.loadApng("icon_live_red_packet_state_star", context)
                    } else {
                        ivStateView?.loadApng("icon_live_red_packet_state_hot", context)
                    }
                }
                // 等待开抢
                2 -> {
                    if (verifyVo?.type == 1) {
                        // Type 1 waits with the static star image; other types use the static hot
                        // image.
                        GlideLoader.loadResourceId(context, R.mipmap.icon_live_red_packet_state_star_static, ivStateView)
                    } else {
                        GlideLoader.loadResourceId(context, R.mipmap.icon_live_red_packet_state_hot_static, ivStateView)
                    }
                    true
                }
                else -> true
            }
        }
        loadDoc ?: GlideLoader.loadResourceId(context, R.mipmap.icon_live_red_packet_state_hot_static, ivStateView)
    }
}
