/*
 * Shows a cooperation task's progress: a progress bar, the current score, an arrow that follows
 * the bar's fill point, a gift icon and a countdown label. Callers push scores through
 * scoreChange, which ignores updates stamped older than the last accepted one and passes the rest
 * to updateUIData to clamp the ratio and move the arrow. countDownChange runs a countdown in the
 * hosting BaseActivity's lifecycleScope. Detaching from the window cancels that countdown and
 * clears the stored timestamp.
 */
package os.imlive.miyin.ui.live.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.facebook.drawee.view.SimpleDraweeView
import kotlinx.coroutines.Job
import os.imlive.framework.view.shape.widget.HTextView
import os.imlive.miyin.R
import os.imlive.miyin.kt.countDownCoroutines
import os.imlive.miyin.kt.getDp2px
import os.imlive.miyin.kt.getString
import os.imlive.miyin.kt.loadLocal
import os.imlive.miyin.ui.base.BaseActivity
import os.imlive.miyin.util.DensityUtil
import os.imlive.miyin.util.LogUtil
import os.imlive.miyin.util.NumberFormater

class CooperationProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    private val pbCooperation: ProgressBar by lazy { findViewById(R.id.pbCooperation) }
    private val actvProgress: AppCompatTextView by lazy { findViewById(R.id.actvProgress) }
    private val acivArrow: AppCompatImageView by lazy { findViewById(R.id.acivArrow) }
    private val acivGift: SimpleDraweeView by lazy { findViewById(R.id.acivGift) }
    private val htvCountdownTime: HTextView by lazy { findViewById(R.id.htvCountDownTime) }
    /**
     * The cast throws if the view's context is not a BaseActivity; it is only evaluated when the
     * first countdown starts.
     */
    private val mContext: BaseActivity by lazy { context as BaseActivity }
    /**
     * Smallest fill ratio shown, so the bar and arrow never drop below 16% even for tiny scores.
     */
    private val minRatio = 0.16f
    /**
     * Width recorded by the first onSizeChanged; used when the bar has not been laid out yet.
     */
    private var widthOnSizeChanged = 0
    /**
     * Timestamp of the last accepted score; 0 lets the next timestamped update through.
     */
    private var timestamp = 0L
    /**
     * Task total kept across calls, so later updates may pass 0 and reuse it.
     */
    private var mTaskScore = 0L
    private var countDownJob: Job? = null
    private var initNeedWidthOnSizeChanged = false


    init {
        inflate(context, R.layout.view_cooperation_progress, this@CooperationProgressView)
        timestamp = 0
        initNeedWidthOnSizeChanged = true
        acivGift.loadLocal("asset:///ic_cooperation_gift.webp")
    }

    private fun setCountDownText(timeKey: String, time: Int) {
        htvCountdownTime.text =
            String.format(getString(R.string.cooperation_count_down_text), timeKey, time)
    }

    private fun startCountDown(timeKey: String, time: Long) {
        if (time <= 0) return
        // Cancels any running countdown so that two jobs never write to the same label.
        countDownJob?.cancel()
        countDownJob = time.toInt().countDownCoroutines(mContext.lifecycleScope,
            onTick = { sec, _ ->
                setCountDownText(timeKey, sec)
            },
            onFinish = {
                setCountDownText(timeKey, 0)
            },
        )

    }

    private fun updateUIData(currentScore: Long, taskScore: Long = 0) {
        if (taskScore > 0) {
            mTaskScore = taskScore
        }
        // With no known total no ratio exists, and this also avoids dividing by zero.
        if (mTaskScore == 0L) return
        NumberFormater.thousandFormatNumber(currentScore.toDouble(), actvProgress)
        // Example: a score of 50 against 1000 gives 0.05, which is raised to 0.16 (progress 16);
        // 1500 against 1000 is capped at 1 (progress 100).
        var currentPer = currentScore.toFloat() / mTaskScore.toFloat()
        if (currentPer < minRatio) currentPer = minRatio
        if (currentPer > 1) currentPer = 1f

        val progress = (100 * currentPer).toInt()
        pbCooperation.progress = progress

        var maxWidth = pbCooperation.width
        if (maxWidth <= 0) {
            //没有xml完成渲染
            maxWidth =
                if (widthOnSizeChanged > 0) widthOnSizeChanged else DensityUtil.getScreenWidth()
        }
        val pbRuleMarginStart = getDp2px(50f) + getDp2px(1f)// 箭头起始偏移 50dp + 1dp
        val params = acivArrow.layoutParams as LayoutParams
        // The arrow's start margin sits at the fill point minus the 51dp offset; with a 600px bar,
        // a ratio of 0.5 and an offset of 102px, it is 198px.
        params.marginStart =
            (maxWidth * currentPer - pbRuleMarginStart).toInt()
        acivArrow.layoutParams = params
    }

    /**
     * The label is written at once, so a time of zero or less still shows without starting a
     * countdown.
     */
    fun countDownChange(timeKey: String, time: Long) {
        htvCountdownTime.text =
            String.format(getString(R.string.cooperation_count_down_text), timeKey, time)
        if (time <= 0) return
        startCountDown(timeKey, time)
    }

    private fun destroy() {
        initNeedWidthOnSizeChanged = false
        countDownJob?.cancel()
        timestamp = 0
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // Only the first size change after init is recorded.
        if (initNeedWidthOnSizeChanged) {
            widthOnSizeChanged = w
            initNeedWidthOnSizeChanged = false
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        destroy()
    }


    /**
     * scoreChange
     *
     * @param currentScore Long 当前score
     * @param taskScore Long 任务总score
     * @param time Long 当前score的时间戳
     * 因为请求/mqtt乱序,时间戳保证乱序情况下score的值正确
     */
    fun scoreChange(currentScore: Long, taskScore: Long = 0, time: Long = 0) {
        LogUtil.e(
            "mqtt",
            "scoreChange: currentScore=$currentScore taskScore=$taskScore timestamp=$time"
        )
        // A missing timestamp applies the score and resets ordering; otherwise, after 200 is
        // accepted, an update stamped 150 is dropped.
        if (time <= 0) {
            // 需要重置时间戳的值
            timestamp = 0
            updateUIData(currentScore, taskScore)
        } else if (time > timestamp) {
            timestamp = time
            updateUIData(currentScore, taskScore)
        }
    }

    fun updateIvGiftVisibility(visible: Int) {
        // Skips the set when the visibility already matches.
        if (acivGift.visibility == visible) return
        acivGift.visibility = visible
    }

}
