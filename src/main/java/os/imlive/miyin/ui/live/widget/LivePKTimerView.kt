/*
 * Runs a live PK countdown and a separate "暴击时刻" (rush) countdown, switching between two view
 * groups as the caller reports phases through updateUI. Each countdown is a coroutine job started
 * on the hosting activity's lifecycleScope. Before a new job is started, the old job of the same
 * kind is cancelled, so only one job writes each text view. Entering the rush phase hides the main
 * group but leaves its job running. Progress goes out through an optional PKTimerListener, and
 * detaching the view or calling resetTimer cancels both jobs.
 */
package os.imlive.miyin.ui.live.widget

import android.content.Context
import android.text.Html
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import os.imlive.miyin.R
import os.imlive.miyin.kt.countDownCoroutines
import os.imlive.miyin.kt.toMMSS
import os.imlive.miyin.ui.base.BaseActivity
import os.imlive.miyin.util.LogUtil

class LivePKTimerView : ConstraintLayout {

    /**
     * Drives actvTimer for phases 0 and 1 and is replaced on every such update.
     */
    private var countDownJob: Job? = null

    /**
     * Drives actvTimerRush for phase 2 only.
     */
    private var countDownJobRush: Job? = null

    private val actvTipsRush: AppCompatTextView by lazy { findViewById(R.id.actvTipsRush) }

    private val actvTimer: AppCompatTextView by lazy { findViewById(R.id.actvTimer) }

    /**
     * The view's context must be a BaseActivity, or the first countdown fails with a
     * ClassCastException here.
     */
    private val mContext: BaseActivity by lazy { context as BaseActivity }

    private val actvTimerRush by lazy { findViewById<AppCompatTextView>(R.id.actvTimerRush) }

    private val groupPK: Group by lazy { findViewById(R.id.groupPK) }

    private val groupPKRush: Group by lazy { findViewById(R.id.groupPKRush) }

    private var pkTimerListener: PKTimerListener? = null

    interface PKTimerListener {
        /*最后30秒回调*/
        fun pk30Seconds(second: Int)

        /*爆击时刻，背景显示*/
        fun pkTimerRushBgVisibility(visibility: Boolean)
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr) {
        View.inflate(context, R.layout.view_live_pk_timer, this)
        groupPK.visibility = View.GONE
        groupPKRush.visibility = View.GONE
        pkTimerListener?.pkTimerRushBgVisibility(false)
    }

    private fun destroy() {
        countDownJob?.cancel()
        countDownJobRush?.cancel()
    }

    private fun updateTimer(seconds: Int, type: Int) {
        // No job is started for zero or negative input, so after updateUI has cancelled the old
        // job, the text keeps its last value.
        if (seconds <= 0) return
        countDownJob =
            seconds.countDownCoroutines(
                mContext.lifecycleScope,
                onTick = { second, _ ->
                    when (type) {
                        0 -> {
                            actvTimer.text = "PK ${toMMSS(second)}"
                            // Only the PK phase reports the last 30 seconds: a tick of 31 is only
                            // shown, while 30 and every lower tick also reach the listener.
                            if (second <= 30) {
                                pkTimerListener?.pk30Seconds(second)
                            }
                        }
                        1 -> {
                            //用户交流中
                            actvTimer.text = "交流中 ${toMMSS(second)}"
                        }
                    }
                },
                onFinish = {
                    actvTimer.text = "PK ${toMMSS(0)}"
                    pkTimerListener?.pk30Seconds(0)
                })
    }

    /**
     * Shows raw seconds with an "S" suffix rather than the MM:SS format of the main timer.
     */
    private fun updateTimerRush(seconds: Int) {
        if (seconds <= 0) return
        countDownJobRush =
            seconds.countDownCoroutines(
                mContext.lifecycleScope,
                onTick = { second, _ ->
                    actvTimerRush.text = "暴击时刻 $second S"
                },
                onFinish = {
                    actvTimerRush.text = "暴击时刻 0 S"
                })
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancels both jobs so they stop touching the views once the view leaves the window.
        destroy()
    }

    /**
     * seconds:剩余秒数
     * type: 0-剩余pk时间，1-准备交流时间，2-爆击时刻，3-结束
     */
    fun updateUI(seconds: Int = 0, type: Int = 0, rushTips: String?) {
        LogUtil.d(
            "LivePKTimerView",
            "updateUI: seconds=$seconds type=$type rushTips=$rushTips"
        )
        // Type values other than 0 to 3 change nothing.
        when (type) {
            0, 1 -> {
                groupPKRush.visibility = View.GONE
                pkTimerListener?.pkTimerRushBgVisibility(false)
                groupPK.visibility = View.VISIBLE
                // Cancels first so a restarted phase does not leave two jobs writing actvTimer.
                countDownJob?.cancel()
                updateTimer(seconds, type)
                if (type == 1) {
                    // The exchange phase reports 0 to the listener at once, since its ticks never
                    // call pk30Seconds.
                    pkTimerListener?.pk30Seconds(0)
                }
            }
            2 -> {
                // countDownJob is not cancelled, so the hidden main timer keeps counting during
                // the rush.
                groupPK.visibility = View.GONE
                groupPKRush.visibility = View.VISIBLE
                pkTimerListener?.pkTimerRushBgVisibility(true)
                countDownJobRush?.cancel()
                // A null tips string gives empty text.
                actvTipsRush.text = Html.fromHtml(rushTips ?: "")
                updateTimerRush(seconds)
            }
            3 -> {
                groupPKRush.visibility = View.GONE
                pkTimerListener?.pkTimerRushBgVisibility(false)
                groupPK.visibility = View.VISIBLE
                // Only the rush job stops; the main timer is not restarted here and keeps whatever
                // job is still running.
                countDownJobRush?.cancel()
                actvTimerRush.text = "暴击时刻 0 S"
            }
        }
    }

    /**
     * Returns the view to its hidden, zeroed state and tells the listener to clear both rush
     * background and countdown.
     */
    fun resetTimer() {
        countDownJob?.cancel()
        countDownJobRush?.cancel()
        actvTimer.text = "PK ${toMMSS(0)}"
        actvTimerRush.text = "暴击时刻 0 S"
        groupPK.visibility = View.GONE
        groupPKRush.visibility = View.GONE
        pkTimerListener?.pkTimerRushBgVisibility(false)
        pkTimerListener?.pk30Seconds(0)
    }

    fun setPKSecondListener(param: PKTimerListener?) {
        // Passing null stops all further callbacks.
        pkTimerListener = param
    }
}
