/*
 * Shows a two-sided PK score bar. updateUI prints both scores, turns them into the left side's
 * share of the total, and snaps shares near either end to exactly 0 or 1. That share sets a
 * ProgressBar and decides which fire image shows; updateFireLayout then moves that fire to the
 * boundary using margins. pbWidth supplies the width for those margins before the bar is measured,
 * using the first width from onSizeChanged. When one side fills the whole bar, an extra fire image
 * shows and is hidden again by a countdown callback.
 */
package os.imlive.miyin.ui.live.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.facebook.drawee.view.SimpleDraweeView
import os.imlive.miyin.R
import os.imlive.miyin.kt.activityValid
import os.imlive.miyin.kt.countDownCoroutines
import os.imlive.miyin.kt.getDp2px
import os.imlive.miyin.kt.loadLocal
import os.imlive.miyin.util.DensityUtil
import os.imlive.miyin.util.NumberFormater

class LivePKProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val sdvFireExtremeRight by lazy { findViewById<SimpleDraweeView>(R.id.sdvFireExtremeRight) }
    private val sdvFireExtremeLeft by lazy { findViewById<SimpleDraweeView>(R.id.sdvFireExtremeLeft) }
    private val sdvFireRight by lazy { findViewById<SimpleDraweeView>(R.id.sdvFireRight) }
    private val sdvFireLeft by lazy { findViewById<SimpleDraweeView>(R.id.sdvFireLeft) }

    private val actvScoreLeft by lazy { findViewById<AppCompatTextView>(R.id.actvScoreLeft) }
    private val actvScoreRight by lazy { findViewById<AppCompatTextView>(R.id.actvScoreRight) }

    private val sdvPbPKBg by lazy { findViewById<SimpleDraweeView>(R.id.sdvPbPKBg) }
    private val pbPK by lazy { findViewById<ProgressBar>(R.id.pbPK) }


    private var widthOnSizeChanged = 0
    /**
     * Shares below 0.16 snap to 0 and shares above 0.84 snap to 1.
     */
    private val minRatio = 0.16f
    /**
     * Set in init and cleared by the first onSizeChanged, so only the first reported width is
     * kept; detaching also clears it.
     */
    private var initNeedWidthOnSizeChanged = false
    private val logTag = LivePKProgressView::class.java.simpleName

    init {
        inflate(context, R.layout.view_live_pk_progress, this)

        sdvPbPKBg.loadLocal("asset:///pk_pb_bg.webp")
        sdvFireLeft.loadLocal("asset:///pk_fire_left.webp")
        sdvFireRight.loadLocal("asset:///pk_fire_right.webp")
        sdvFireExtremeLeft.loadLocal("asset:///pk_fire_extreme_left.webp")
        sdvFireExtremeRight.loadLocal("asset:///pk_fire_extreme_right.webp")

        sdvFireExtremeLeft.visibility = View.GONE
        sdvFireExtremeRight.visibility = View.GONE
        initNeedWidthOnSizeChanged = true
    }


    /**
     * Before layout the ProgressBar width is 0, so the first recorded view width is used, then the
     * screen width.
     */
    private fun pbWidth(): Int {
        val width = pbPK.width
        if (width > 0) {
            return width
        }
        return if (widthOnSizeChanged > 0) widthOnSizeChanged else DensityUtil.getScreenWidth()
    }

    /**
     * The share picks which fire moves: the left fire is offset from the start, the right fire
     * from the end. Example: ratio 0.3 with a width of 1000 gives a left marginStart of 300 minus
     * 10dp; at 0 or 1 the margin resets to 0.
     */
    private fun updateFireLayout(ratio: Float) {
        when {
            ratio <= 0f -> {
                val params = sdvFireLeft.layoutParams as ConstraintLayout.LayoutParams
                params.marginStart = 0
                sdvFireLeft.layoutParams = params
            }
            ratio < 0.5f -> {
                val params = sdvFireLeft.layoutParams as ConstraintLayout.LayoutParams
                val marginStart = (ratio * pbWidth()).toInt()
                params.marginStart = marginStart - getDp2px(10f).toInt()
                sdvFireLeft.layoutParams = params
            }
            ratio < 1f -> {
                val params = sdvFireRight.layoutParams as ConstraintLayout.LayoutParams
                val marginEnd = ((1 - ratio) * pbWidth()).toInt()
                params.marginEnd = marginEnd - getDp2px(10f).toInt()
                sdvFireRight.layoutParams = params
            }
            else -> {
                val params = sdvFireRight.layoutParams as ConstraintLayout.LayoutParams
                params.marginEnd = 0
                sdvFireRight.layoutParams = params
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        destroy()
    }

    private fun destroy() {
        initNeedWidthOnSizeChanged = false
    }

    /**
     * Only the first size is stored, because the flag is then cleared; later resizes leave
     * widthOnSizeChanged unchanged.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        if (initNeedWidthOnSizeChanged) {
            widthOnSizeChanged = w
            initNeedWidthOnSizeChanged = false
        }
    }

    /**
     * Example: left 30, right 70 gives 0.3, so progress is 30 and the left fire shows. Left 10,
     * right 90 gives 0.1, which snaps to 0, so progress is 0 and the extreme left fire appears.
     */
    fun updateUI(left: Long = 0, right: Long = 0) {
        NumberFormater.thousandFormatNumber(left.toDouble(), actvScoreLeft)
        NumberFormater.thousandFormatNumber(right.toDouble(), actvScoreRight)
        // Negative scores count as 0 only for the share; the text above still shows the raw
        // values.
        val l = if (left < 0) 0 else left
        val r = if (right < 0) 0 else right
        val ratio = run {
            val denominator = l + r
            // With both scores at 0 the share is 0.5, which falls in the right-fire branch below.
            if (denominator == 0L) 0.5f else l.toFloat() / (l + r).toFloat()
        }.let {
            when {
                it < minRatio -> 0f
                it > 1 - minRatio -> 1f
                else -> it
            }
        }
        pbPK.progress = (ratio * 100).toInt()
        when {
            ratio <= 0 -> {
                sdvFireRight.visibility = View.GONE
                sdvFireLeft.visibility = View.VISIBLE

                sdvFireExtremeLeft.visibility = View.VISIBLE
                // The extreme fire is hidden again only if activityValid runs its block when the
                // countdown ends.
                1.countDownCoroutines {
                    context.activityValid {
                        sdvFireExtremeLeft.visibility = View.GONE
                    }
                }
            }

            ratio < 0.5f -> {
                sdvFireRight.visibility = View.GONE
                sdvFireLeft.visibility = View.VISIBLE
            }
            ratio < 1 -> {
                sdvFireLeft.visibility = View.GONE
                sdvFireRight.visibility = View.VISIBLE
            }
            else -> {
                sdvFireLeft.visibility = View.GONE
                sdvFireRight.visibility = View.VISIBLE

                sdvFireExtremeRight.visibility = View.VISIBLE
                1.countDownCoroutines {
                    context.activityValid {
                        sdvFireExtremeRight.visibility = View.GONE
                    }
                }
            }
        }
        // Runs after the visibility changes and uses the same snapped ratio, so the margin goes to
        // the fire that was just made visible.
        updateFireLayout(ratio)
    }
}
