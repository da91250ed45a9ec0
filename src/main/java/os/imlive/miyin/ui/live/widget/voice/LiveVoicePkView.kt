/*
 * Shows a voice-room PK panel with a countdown, a red/blue score bar and two top-user slots, all
 * refreshed from EventBus events delivered on the main thread. A score event fills the slots and
 * the bar, then restarts the countdown from the remaining time. An add-time event restarts the
 * countdown as well. The add-time and finish buttons appear only while LiveVoiceLinkerManager
 * reports the master seat, and they are checked again on focus-link changes. The view registers
 * with EventBus and the linker manager in init, and destroy releases both and cancels the
 * countdown when the view detaches.
 */
package os.imlive.miyin.ui.live.widget.voice

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import os.imlive.framework.view.shape.widget.HTextView
import os.imlive.miyin.R
import os.imlive.miyin.data.http.UrlConfig
import os.imlive.miyin.data.model.event.FightAddTimeEvent
import os.imlive.miyin.data.model.event.FightScoreChangeEvent
import os.imlive.miyin.kt.countDownCoroutines
import os.imlive.miyin.kt.toMMSS
import os.imlive.miyin.kt.toast
import os.imlive.miyin.ui.NoTitleWebViewActivity
import os.imlive.miyin.ui.base.BaseActivity
import os.imlive.miyin.ui.live.manager.LiveVoiceLinkerManager
import os.imlive.miyin.ui.live.manager.LiveVoiceManager
import os.imlive.miyin.ui.live.widget.RoomFightProgressView
import os.imlive.miyin.ui.widget.dialog.CommDialog
import os.imlive.miyin.ui.widget.dialog.CommonWheelPickerDialog
import os.imlive.miyin.ui.widget.pickerview.CommonWheelMain
import os.imlive.miyin.util.CommonUtils
import os.imlive.miyin.vm.RoomViewModel

/**
 * @title: 语音房PK
 */
class LiveVoicePkView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {


    /**
     * The host context is cast with as, so inflating this view outside a BaseActivity throws
     * ClassCastException on first use.
     */
    private val mContext by lazy { this.context as BaseActivity }
    /**
     * The provider is keyed on the activity, so this view gets the same RoomViewModel instance as
     * anything else asking that activity.
     */
    private val vm by lazy { ViewModelProvider(mContext)[RoomViewModel::class.java] }
    /**
     * Holds the running countdown so a newer countdown can cancel it before starting.
     */
    var countDownJob: Job? = null
    /**
     * Built on the first add-time click and reused afterwards; it is dismissed when the countdown
     * finishes.
     */
    var dialog: CommonWheelPickerDialog? = null


    //时间
    private val tvCountDown by lazy { findViewById<HTextView>(R.id.tvCountDown) }
    //追加时间
    private val tvAddTime by lazy { findViewById<HTextView>(R.id.tvAddTime) }
    //结束
    private val tvFinish by lazy { findViewById<HTextView>(R.id.tvFinish) }
    //进度条
    private val roomFightProgressView by lazy { findViewById<RoomFightProgressView>(R.id.roomFightProgressView) }
    //魅力榜
    private val topCharm by lazy { findViewById<LiveVoicePkTopViewItem>(R.id.topCharm) }
    //MVP
    private val topMvp by lazy { findViewById<LiveVoicePkTopViewItem>(R.id.topMvp) }

    /**
     * Only focus-link changes matter here, because they can move the master seat and so change
     * button visibility.
     */
    private val linkerChangeListener = object : LiveVoiceLinkerManager.OnLinkerChangerListener {
        override fun onlyFocusLinkChange() {
            masterBtnVisible()
        }

        override fun onlyHeadwearthChange() {
        }

        override fun onLinkerChanger() {
        }
    }

    init {
        // The layout must be inflated before initClick, because the lazy findViewById fields are
        // first resolved there.
        inflate(context, R.layout.view_voice_pk, this)
        EventBus.getDefault().register(this)
        initClick()
        masterBtnVisible()
        LiveVoiceLinkerManager.instance.addOnLinkerChangeListener(linkerChangeListener)

    }

    private fun initClick() {
        tvFinish?.setOnClickListener {
            //主持人
            CommDialog.Builder(mContext)
                .setTitle(mContext.getString(R.string.room_fight_finish_title))
                .setContent(mContext.getString(R.string.room_fight_finish_content))
                .setGravity(Gravity.CENTER)
                .setConfirmBtnText(mContext.getString(R.string.sure))
                .setConfirmClickListener {
                    // The server message is shown as a toast whether or not the stop succeeded.
                    vm.stopFight().observe(mContext) { resp ->
                        toast(resp.msg)
                    }
                }
                .setNotShowId("room_fight_finish")
                .build()
        }
        // Time options are fetched once and cached in LiveVoiceManager; a failed or empty response
        // leaves the cache empty and shows nothing.
        tvAddTime?.setOnClickListener {
            //增加时间
            if (LiveVoiceManager.instance.fightTimeList
                    .isEmpty()
            ) {
                vm.fightAddTimeList().observe(mContext) {
                    if (it.succeed() && it.data.isNotEmpty()) {
                        LiveVoiceManager.instance.fightTimeList=it.data.toMutableList()
                        showAddTimePopup()
                    }
                }
            } else {
                showAddTimePopup()
            }
        }
        tvCountDown?.setOnClickListener {
            //跳转规则
            mContext.startActivity(
                NoTitleWebViewActivity.newIntent(
                    mContext,
                    UrlConfig.roomFightRule
                )
            )
        }
    }

    /**
     * 主持人和按钮监听
     */
    private fun masterBtnVisible() {
        val minMaster = LiveVoiceLinkerManager.instance.isMasterSeatIndex()
        tvFinish?.visibility = if (minMaster) View.VISIBLE else View.GONE
        tvAddTime?.visibility = if (minMaster) View.VISIBLE else View.GONE
    }

    /**
     * Values under one hour use toMMSS, so 3599 is formatted locally while 3600 falls back to the
     * countdown's own text.
     */
    private fun setTime(time: Int, text: String): String {
        return if (time < 3600) time.toMMSS() else text
    }

    /**
     * 增加时间
     */
    private fun showAddTimePopup() {
        // Guard against an empty cache; the dialog cannot be built without options.
        if (LiveVoiceManager.instance.fightTimeList
                .isEmpty()
        ) {
            toast("时长数据获取失败")
            return
        }
        // The wheel list is captured only when the dialog is first built, so later changes to
        // fightTimeList do not reach an existing dialog.
        if (dialog == null) {
            val list =
                LiveVoiceManager.instance.fightTimeList
                    .map {
                        CommonWheelMain.A(
                            it.toInt()
                        )
                    }
            dialog = CommonWheelPickerDialog(mContext).setTitle("增加PK时长")
                .showDateDialog(list) { index, _ ->
                    if (!CommonUtils.isMultipleClicks()) {
                        // The picked index maps back into the captured list to send its value, and
                        // isMultipleClicks drops rapid repeat confirmations.
                        vm.addFightTime(list[index].data).observe(mContext) { resp ->
                            toast(resp.msg)
                        }
                    }
                }
        } else {
            dialog?.show()
        }
    }

    /**
     * 开始倒计时
     */
    private fun startCountDown(time: Int) {
        // A zero or negative time, including the 0 used when an event has no change, leaves any
        // current countdown running.
        if (time > 0) {
            // The old job is cancelled first so two countdowns never write to tvCountDown at once.
            countDownJob?.cancel("取消旧任务，执行新任务-时长:${time}")
            // The job runs in the activity's lifecycleScope, so it also stops when the activity is
            // destroyed.
            countDownJob = time.countDownCoroutines(
                mContext.lifecycleScope,
                onTick = { t, s ->
                    tvCountDown?.text = setTime(
                        t,
                        s
                    )
                },
                onFinish = {
                    dialog?.dismiss()
                }
            )
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        destroy()
    }

    fun destroy() {
        EventBus.getDefault().unregister(this)
        LiveVoiceLinkerManager.instance.removeOnLinerChangeListener(linkerChangeListener)
        countDownJob?.cancel("页面销毁了.")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun scoreChange(event: FightScoreChangeEvent) {
        // A null change clears both slots and sends zeros to the progress bar.
        topCharm?.user = event.change?.popularUser
        topMvp?.user = event.change?.mvpUser
        roomFightProgressView?.updateUI(
            event.change?.redTotalScore ?: 0,
            event.change?.blueTotalScore ?: 0,
            event.change?.timestamp ?: 0
        )
        // Each score event restarts the countdown from the server's remaining time, which keeps
        // the display in step with the server.
        startCountDown(event.change?.remainTime ?: 0)

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun skipStepPre(event: FightAddTimeEvent) {
        // An added-time event restarts the countdown with the time carried by the event.
        startCountDown(event.time)
    }
}
