/*
 * Shows the kill-moment overlay during a live-room PK. Status pushes come in through the
 * three-argument update and score pushes through updateScore. Both store their values in the
 * public fields and go on to the five-argument update, so every redraw uses the latest status
 * together with the latest scores. That method chooses the end, hide, countdown or activation-hint
 * UI from the status code, and lead draws the point gap. A countdown runs as a coroutine Job held
 * in job; release cancels it before a new one starts, and also on end, on win and on detach.
 */
package os.imlive.miyin.ui.live.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import app.image.GlideLoader
import kotlinx.coroutines.Job
import os.imlive.miyin.R
import os.imlive.miyin.data.im.payload.PayloadWrapper
import os.imlive.miyin.data.im.payload.live.LivePKMVP
import os.imlive.miyin.kt.countDownCoroutines
import os.imlive.miyin.util.LogUtil
import kotlin.math.abs
import kotlin.math.max

/**
 * 直播间的PK时的斩杀时刻
 */
class PKKillMomentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val TAG = "PKKillMomentView"
    /**
     * These views are looked up lazily, so they resolve only after init has inflated the layout
     * into this view.
     */
    private val ivPkKill by lazy { findViewById<ImageView>(R.id.ivPkKill) }
    private val ivPkKillStaticLeft by lazy { findViewById<ImageView>(R.id.ivPkKillStaticLeft) }
    private val ivPkKillStaticRight by lazy { findViewById<ImageView>(R.id.ivPkKillStaticRight) }
    private val tvKillValue by lazy { findViewById<TextView>(R.id.tvKillValue) }
    private val tvLead by lazy { findViewById<TextView>(R.id.tvLead) }
    private val tvKillTips by lazy { findViewById<TextView>(R.id.tvKillTips) }
    private val groupPK by lazy { findViewById<Group>(R.id.groupPK) }
    private val llValue by lazy { findViewById<LinearLayout>(R.id.llValue) }
    /**
     * This is the last status code received; updateScore replays it together with the new scores.
     */
    var killMomentStatus = 0
    var remainSecondToSuccessKill = 0L
    var triggerKillMomentValue = 0L
    /**
     * Scores are cached so that a status push, which carries no scores, still redraws the gap with
     * the last known points; end and win reset them to 0.
     */
    var selfPoint = 0L
    var targetPoint = 0L
    /**
     * When this is null or empty, loadKillMomentImg uses the bundled drawable instead.
     */
    var killMomentIcon: String? = ""
    /**
     * Only one countdown exists at a time, because startCountDown calls release before it assigns
     * a new job.
     */
    var job: Job? = null
    /**
     * Set by win; it makes the three-argument update, and through it updateScore, return early
     * until end clears it.
     */
    var isWin = false

    init {
        inflate(context, R.layout.view_pk_kill_moment, this)
    }

    /**
     * Hides the whole view and both winner icons, clears the win flag and the cached scores, and
     * cancels the countdown, so the next round starts from a blank state.
     */
    fun end() {
        LogUtil.e(TAG, "PayloadType:LIVE_PK end")
        isWin = false
        this.visibility = GONE
        ivPkKillStaticLeft?.visibility = GONE
        ivPkKillStaticRight?.visibility = GONE
        selfPoint = 0L
        targetPoint = 0L
        release()
    }

    /**
     * For example, a triggerValue of 500 shows a white tip saying that a lead of 500 activates the
     * kill, together with the kill icon.
     */
    fun start(triggerValue: Long) {
        LogUtil.e(TAG, "PayloadType:LIVE_PK start : triggerKillMomentValue=$triggerValue")
        this.visibility = VISIBLE
        loadKillMomentImg()
        tvKillTips?.apply {
            text = "领先${triggerValue}可激活斩杀"
            setTextColor(Color.parseColor("#FFFFFF"))
            visibility = View.VISIBLE
        }
    }

    private fun release() {
        job?.cancel()
        job = null
    }

    fun update(
        killMomentStatus: Int = 0,
        remainSecondToSuccessKill: Long = 0L,
        triggerKillMomentValue: Long = 0L
    ) {
        // Status pushes arriving after the result are dropped, so the overlay cannot reopen over
        // the winner icons.
        if (isWin) return
        this.killMomentStatus = killMomentStatus
        this.remainSecondToSuccessKill = remainSecondToSuccessKill
        this.triggerKillMomentValue = triggerKillMomentValue
        update(
            killMomentStatus,
            remainSecondToSuccessKill,
            triggerKillMomentValue,
            this.selfPoint,
            this.targetPoint
        )
    }

    fun updateScore(selfPoint: Long, targetPoint: Long) {
        LogUtil.e(
            TAG,
            "PayloadType:LIVE_PK updateScore : selfPoint=${this.selfPoint}, targetPoint=${this.targetPoint}"
        )
        this.selfPoint = selfPoint
        this.targetPoint = targetPoint
        // A 0/0 push only stores the scores; if either side is positive, the view redraws with the
        // stored status and trigger value.
        if (selfPoint > 0 || targetPoint > 0) {
            update(
                this.killMomentStatus,
                this.remainSecondToSuccessKill,
                this.triggerKillMomentValue
            )
        }
    }

    fun update(
        killMomentStatus: Int = 0,
        remainSecondToSuccessKill: Long = 0L,
        triggerKillMomentValue: Long = 0L,
        selfPoint: Long = 0L,
        targetPoint: Long = 0L
    ) {
        LogUtil.e(
            TAG,
            "PayloadType:LIVE_PK update2 : killMomentStatus=$killMomentStatus, remainSecondToSuccessKill=$remainSecondToSuccessKill, triggerKillMomentValue=$triggerKillMomentValue, selfPoint=$selfPoint, targetPoint=$targetPoint"
        )
        // A tie counts as a self lead, so at 300 to 300 in status 1 the countdown text is worded
        // for the leading side. Status codes not handled in the when block change nothing.
        val isLeadSelf = selfPoint >= targetPoint
        val highestPoint = max(selfPoint, targetPoint)
        val killMomentStatus2 =
            if (highestPoint < triggerKillMomentValue) -1 else if (highestPoint == triggerKillMomentValue) 0 else 1
        // -1/3 结束, 0 隐藏, 1 斩杀倒计时, 2 显示激活条件
        when (killMomentStatus) {
            -1 -> {
                end()
            }
            0 -> this.visibility = View.GONE
            // In the countdown state the view refreshes the icon, the gap row and the countdown
            // text.
            1 -> {
                loadKillMomentImg()
                lead(selfPoint, targetPoint)
                killMoment(
                    isLeadSelf, remainSecondToSuccessKill, selfPoint, targetPoint
                )
            }
            // start switches the tip to white, whereas the countdown text is yellow, so the colour
            // tells the two states apart.
            2 -> {
                lead(selfPoint, targetPoint)
                start(triggerKillMomentValue)
            }
            3 -> {
                end()
            }
        }
    }

    private fun loadKillMomentImg() {
        LogUtil.e(TAG, "PayloadType:LIVE_PK loadKillMomentImg : killMomentIcon=$killMomentIcon")
        ivPkKill?.visibility = View.VISIBLE
        //没有图标时用本地默认图标
        val content: Any? = if (killMomentIcon.isNullOrEmpty()) {
            R.drawable.icon_pk_kill_moment
        } else {
            killMomentIcon
        }
        // The content is either a drawable resource id or the icon string, passed as Any to the
        // loader.
        GlideLoader.loadObject(this@PKKillMomentView.context, content, ivPkKill)
    }

    private fun killMoment(
        isLeadSelf: Boolean,
        remainSecondToSuccessKill: Long,
        selfPoint: Long,
        targetPoint: Long
    ) {
        LogUtil.e(
            TAG,
            "PayloadType:LIVE_PK killMoment : isLead=$isLeadSelf, remainSecondToSuccessKill=$remainSecondToSuccessKill, selfPoint=$selfPoint, targetPoint=$targetPoint"
        )
        this.visibility = View.VISIBLE
        startCountDown(isLeadSelf, remainSecondToSuccessKill);
        groupPK?.visibility = View.VISIBLE
    }

    private fun startCountDown(isLeadSelf: Boolean, remainSecondToSuccessKill: Long) {
        // A positive value replaces any running countdown, and each tick passes its second to
        // setCountDownText. Zero or a negative value writes the text once and starts no job.
        if (remainSecondToSuccessKill > 0) {
            release()
            job = remainSecondToSuccessKill.toInt().countDownCoroutines(
                onTick = { second, _ ->
                    kotlin.run {
                        setCountDownText(isLeadSelf, second)
                    }
                },
                onFinish = {
                })
        } else {
            setCountDownText(isLeadSelf, remainSecondToSuccessKill.toInt())
        }
    }

    /**
     * The leading side sees the remaining seconds, while the trailing side sees a fixed prompt to
     * send gifts, so the seconds value is not used there.
     */
    private fun setCountDownText(isLeadSelf: Boolean, remainSecondToSuccessKill: Int) {
        tvKillTips?.apply {
            val str = if (isLeadSelf) {
                "持续${remainSecondToSuccessKill}秒即可斩杀"
            } else {
                "打赏可避免被斩杀"
            }
            text = str
            setTextColor(Color.parseColor("#FFDB66"))
        }
    }


    fun destroy() {

    }

    /**
     * Cancelling here stops the countdown job from updating text after the view has left the
     * window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        release()
    }


    /**
     * Equal scores hide the gap row. Otherwise, 1200 against 800 shows 领先 with 400, and 800
     * against 1200 shows 落后 with 400.
     */
    fun lead(selfPoint: Long, targetPoint: Long) {
        if (selfPoint == targetPoint) {
            llValue?.visibility = View.GONE
        } else {
            val isLeadSelf = selfPoint >= targetPoint
            tvLead?.text = if (isLeadSelf) "领先" else "落后"
            tvKillValue?.text = abs(selfPoint - targetPoint).toString()
            llValue?.visibility = View.VISIBLE
        }
    }

    fun win(wrapper: PayloadWrapper<Any>, anchorUid: Long) {
        LogUtil.e(
            TAG,
            "PayloadType:LIVE_PK win wrapper=$wrapper, anchorUid=$anchorUid"
        )
        // Set before the payload is read, so the status pushes that follow are ignored even when
        // the payload is not a LivePKMVP.
        isWin = true
        val payload = wrapper.payload as? LivePKMVP
        payload?.let {
            // A tie hides both icons. A win without a triggered kill leaves both icons as they
            // were.
            when (it.tie == 1) {
                true -> {
                    ivPkKillStaticLeft?.visibility = View.GONE
                    ivPkKillStaticRight?.visibility = View.GONE
                }
                false -> if (it.isTriggerKillMoment) {
                    //触发了斩杀,在胜利的一方显示图标
                    val isLeft = it.winUid != anchorUid
                    GlideLoader.loadObject(
                        this@PKKillMomentView.context,
                        payload.killMomentIcon,
                        if (isLeft) ivPkKillStaticLeft else ivPkKillStaticRight
                    )
                    ivPkKillStaticLeft?.visibility = if (isLeft) VISIBLE else GONE
                    ivPkKillStaticRight?.visibility = if (isLeft) GONE else VISIBLE
                }
            }
        }
        // The countdown parts are hidden and the scores cleared whatever the payload held. The
        // view itself stays visible so the winner icon can show.
        ivPkKill?.visibility = View.GONE
        llValue?.visibility = View.GONE
        groupPK?.visibility = View.GONE
        selfPoint = 0L
        targetPoint = 0L
        release()
    }

}
