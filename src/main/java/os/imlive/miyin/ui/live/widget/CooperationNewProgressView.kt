/*
 * Shows a cooperation task's progress as a bar and a moving marker, along with a task title and a
 * countdown. Score updates come in through scoreChange, which drops out-of-order timestamped
 * updates, then updateUIData rescales the bar and the marker's end margin. countDownChange shows
 * the time and starts a coroutine countdown bound to the host activity's lifecycleScope, reporting
 * each tick to an optional listener. The remembered task total and last timestamp carry over
 * between calls. destroy, also run on detach, cancels the countdown and clears the timestamp.
 */
package os.imlive.miyin.ui.live.widget

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope

import com.facebook.drawee.view.SimpleDraweeView

import kotlinx.coroutines.Job

import os.imlive.framework.view.shape.widget.HTextView
import os.imlive.miyin.R
import os.imlive.miyin.kt.countDownCoroutines
import os.imlive.miyin.kt.dp
import os.imlive.miyin.kt.loadLocal
import os.imlive.miyin.kt.loadRes
import os.imlive.miyin.ui.base.BaseActivity
import os.imlive.miyin.util.DensityUtil
import os.imlive.miyin.util.LogUtil

class CooperationNewProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): ConstraintLayout(context, attrs, defStyleAttr) {

    var countDownTimeListener: OnCountDownTimeListener? = null

    /**
     * End margin in pixels for the marker container at zero progress: screen width minus 66dp. It
     * shrinks linearly to 0 at full score.
     */
    val MAX_LENGTH = DensityUtil.getScreenWidth() - 61.dp() - 5.dp()

    /**
     * Width given to the progress background: screen width minus 56dp.
     */
    val FIRE_LENGTH = DensityUtil.getScreenWidth() - 56.dp()

    //进度
    private val tvNowNum by lazy {
        findViewById<TextView>(R.id.tv_now_num)
    }
    //进度总数
    private val tvAllNum by lazy {
        findViewById<TextView>(R.id.tv_all_num)
    }
    //进度背景
    private val svProgress: SimpleDraweeView by lazy {
        findViewById(R.id.sv_progress)
    }

    //礼物icon
    private val svGift: SimpleDraweeView by lazy {
        findViewById(R.id.sv_gift)
    }

    //指示灯
    private val svProgressIndicator: SimpleDraweeView by lazy {
        findViewById(R.id.sv_progress_indicator)
    }

    //任务名
    private val tvWorkTitle by lazy {
        findViewById<TextView>(R.id.tv_work_title)
    }

    //任务倒计时
    private val tvTime by lazy {
        findViewById<HTextView>(R.id.tv_time)
    }

    private val pbBar by lazy {
        findViewById<ProgressBar>(R.id.pb_bar)
    }

    private val rlProgress by lazy {
        findViewById<RelativeLayout>(R.id.rl_progress)
    }

    //礼物摇晃
    var giftShake = false

    private val mContext by lazy {
        // The cast needs the view's context to be a BaseActivity, and it fails on first use
        // otherwise. Because of the lazy delegate, that first use is the first countdown started.
        context as BaseActivity
    }

    //任务分数
    private var mTaskScore = 0L

    init {
        // Inflation must come before initView, because every lazy findViewById looks up children
        // of this inflated layout.
        inflate(context, R.layout.layout_cooperation_new_progress, this)
        initView()
    }

    private fun initView() {
        // The layout params are changed and then assigned back so the new widths trigger a
        // relayout.
        val lp1: ViewGroup.LayoutParams = rlProgress.layoutParams
        val lp2: ViewGroup.LayoutParams = svProgress.layoutParams
        lp1.width = DensityUtil.getScreenWidth()
        lp2.width = FIRE_LENGTH

        rlProgress.layoutParams = lp1
        svProgress.layoutParams = lp2

        svProgress.loadLocal("asset:///bg_cooperate_progress.webp")
        svProgressIndicator.loadLocal("asset:///icon_cooperate_indicator.webp")
        svGift.loadRes(R.mipmap.ic_new_cooperation_gift_normal)
        // Starts the view with an empty bar and the marker at its start position.
        setToZero()
    }

    interface OnCountDownTimeListener {
        fun onChange(time: Int)
    }

    private var countDownJob: Job? =null

    /**
     * Runs on every tick. It writes the seconds, with the settle prefix when isResult is set,
     * rewrites the title and notifies the listener.
     */
    private fun setCountDownText(title:String,it: Int, isResult: Boolean = false) {
        var text = if (isResult) {
            String.format("结算 %ds", it)
        } else {
            String.format("%ds", it)
        }
        tvTime.text = text
        tvWorkTitle.text = title
        countDownTimeListener?.onChange(it)
    }

    /**
     * 开启任务倒计时
     * @param title 任务文字
     * @param time 倒计时时间
     * @param isResult 是否为结算状态
     */
    private fun startCountDown(title:String,time:Long, isResult: Boolean = false) {
        // A time of zero or less leaves any countdown already running untouched.
        if (time <= 0){
            return
        }
        // The previous job is cancelled so only one countdown writes to the labels.
        countDownJob?.cancel()
        // onFinish calls without isResult, so the final text is plain "0s" even for a settle
        // countdown.
        countDownJob = time.toInt().countDownCoroutines(
            scope = mContext.lifecycleScope,
            onTick = { second, _ ->
                setCountDownText(title,second,isResult)
            },
            onFinish = {
                setCountDownText(title,0)
            }
        )
    }

    private var timestamp = 0L

    /**
     * 倒计时定时器状态切换
     * @param title 任务文字
     * @param time 倒计时时间
     * @param isResult 是否为结算状态
     */
    fun countDownChange(title:String,time:Long,isResult: Boolean = false) {

        // The text is set right away even when time is 0 or less. In that case no new countdown
        // starts and any running job keeps updating.
        var text = if (isResult) { String.format("结算 %ds", time) } else { String.format("%ds", time) }
        tvTime.text = text

        if (time > 0){
            tvWorkTitle.text = title
            startCountDown(title,time,isResult)
        } else {
            return
        }
    }

    /**
     * 控件销毁
     */
    fun destroy() {
        countDownJob?.cancel()
        // Clearing the timestamp lets the next timestamped score update be accepted.
        timestamp = 0
    }

    /**
     * 控件销毁
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        destroy()
    }

    /**
     * 进度数据变化
     * @param c 当前进度
     * @param t 任务总进度，若不在该变化时，默认为0
     * @param timestamp 时间戳
     *
     * 当timestamp 为 0时，清除时间戳重置进度
     */
    fun scoreChange(c: Long, t: Long = 0L, timestamp: Long = 0L) {
        LogUtil.e("mqtt","scoreChange: currentScore=$c taskScore=$t timestamp=$timestamp")
        // Example: after timestamp 100, an update stamped 90 or 100 is ignored and one stamped 120
        // is applied. A stamp of 0 or less always applies and resets the stored value, so the next
        // positive stamp wins.
        if (timestamp <= 0){
            this.timestamp = 0
            updateUIData(c,t)
        } else if (timestamp > this.timestamp) {
            this.timestamp = timestamp
            updateUIData(c,t)
        } else {
            return
        }
    }


    /**
     * 设置礼物图标
     * @param shake 摇晃
     */
    fun setGift(shake: Boolean) {
        giftShake = shake
        if (shake) {
            svGift.loadLocal("asset:///ic_new_cooperation_gift.webp")
        } else {
            svGift.loadRes(R.mipmap.ic_new_cooperation_gift_normal)
        }
    }

    /**
     * 进度归零
     */
    fun setToZero() {
        val positionLp = rlProgress
            .layoutParams as LinearLayout.LayoutParams
        // This cast requires rlProgress's parent to be a LinearLayout.
        positionLp.marginEnd = MAX_LENGTH
        rlProgress.layoutParams = positionLp
        pbBar.progress = 0
    }


    /**
     * 更新礼物图标可见性
     * @param visibility 可见性
     */
    fun updateIvGiftVisibility(visibility: Int) {
        if (svGift.visibility == visibility) return
        svGift.visibility = visibility
    }


    /**
     * 更新UI数据
     * @param c 当前进度
     * @param t 任务总进度，若不在该变化时，默认为0
     */
    fun updateUIData(c: Long, t: Long = 0L) {

        // A total of 0 or less keeps the previous total. Until a positive total arrives, the guard
        // below ignores every update.
        if (t > 0){
            mTaskScore = t
        }

        if (mTaskScore == 0L) return

        var scale = c.toFloat() / mTaskScore

        // A score above the total is capped, so the bar and marker stop at full.
        if (scale > 1){
            scale = 1f
        }

        val positionLp = rlProgress
            .layoutParams as LinearLayout.LayoutParams
        // Example: MAX_LENGTH 900px, score 30 of 120 gives scale 0.25, marginEnd 675 and progress
        // 25.
        val maginEnd = MAX_LENGTH - MAX_LENGTH * scale
        positionLp.marginEnd = maginEnd.toInt()
        rlProgress.layoutParams = positionLp
        pbBar.progress = (scale * 100).toInt()

        // The labels show the raw score even when it exceeds the total.
        tvNowNum.setText(c.toString())
        tvAllNum.setText(mTaskScore.toString())
    }


}
