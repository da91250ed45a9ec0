/*
 * Draws one filled disc that can grow outward while fading. The view measures itself as a square,
 * and onDraw paints the disc at its centre from the ringRadius and ringAlpha fields. animate()
 * first stops any running set, then drives those two fields together with property animators. Each
 * setter calls invalidate, so every animation frame redraws. When a run finishes normally, the
 * view hides itself.
 */
package os.imlive.framework.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import kotlin.math.min

class DynamicView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    /**
     * Setting this also recolours the paint. It is still 0 when init runs, so the paint always
     * starts with the fallback colour.
     */
    var ringColor = 0
        set(value) {
            field = value
            mDynamicRingPaint.color = value
            invalidate()
        }

    /**
     * Radius in pixels, before onDraw subtracts 5dp. The spread animator writes it through this
     * setter.
     */
    var ringRadius = 0
        set(value) {
            field = value
            invalidate()
        }

    var ringAlpha = 0
        set(value) {
            field = value
            invalidate()
        }

    private var halfWidth = 0
    private var mWidth = 0

    private var animatorSet: AnimatorSet? = null

    private lateinit var mDynamicRingPaint : Paint

    init {
        mDynamicRingPaint = Paint().apply {
            isAntiAlias = true
            color = ringColor.takeIf { it > 0 } ?: Color.parseColor("#fd487b")
            style = Paint.Style.FILL
            strokeWidth = dp2px(1f).toFloat()
        }
        // This assignment goes through the setter, so the disc starts fully opaque and a redraw is
        // requested.
        ringAlpha = 255
    }

    /**
     * Converts dp to pixels for the current screen density and drops the fractional part.
     */
    private fun dp2px(dp: Float) =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics)
            .toInt()

    private fun stop() {
        animatorSet?.let {
            // Listeners are removed before end(), so stopping an unfinished set does not fire the
            // end listener and hide the view.
            it.removeAllListeners()
            it.end()
            it.cancel()
        }
        animatorSet = null
    }

    /**
     * 开始动画
     *
     * @param animate 是否开始动画
     * @param startDp 内部光环初始半径
     * @param rangeDp 扩散范围
     * @param startDelay 开始延迟
     * @param duration 时长
     *
     */
    @JvmOverloads
    fun animate(
        animate: Boolean = true,
        startDp: Float = 30f,
        rangeDp: Float = 9f,
        startDelay: Long = 0L,
        duration: Long = 2000
    ) {
        // Any earlier run is stopped first, so only one set drives the fields at a time.
        // animate(false) only stops.
        stop()

        if (!animate) return

        // With the defaults at density 2, the radius goes from 60px to 78px over 2000 ms. The
        // drawn disc therefore grows from 25dp to 34dp while alpha falls linearly from 255 to 0.
        val startSize: Int = dp2px(startDp)
        val endSize: Int = dp2px((startDp + rangeDp))
        // The property names are resolved to the ringRadius and ringAlpha setters by reflection,
        // so renaming those properties stops the animation from working.
        ObjectAnimator.ofInt(
            this, "ringRadius",
            startSize, endSize
        ).apply {
            interpolator = DecelerateInterpolator()
            this.duration = duration
        }.also { spread ->
            val startAlpha = 0xFF
            val endAlpha = 0
            ObjectAnimator.ofInt(this, "ringAlpha", startAlpha, endAlpha)
                .apply {
                    interpolator = LinearInterpolator()
                    this.duration = duration
                }.also { alpha ->
                    animatorSet = AnimatorSet()
                    animatorSet!!.apply {
                        playTogether(spread, alpha)
                        this.startDelay = startDelay
                        addListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                // Runs once both animators have finished, because they play
                                // together in one set.
                                this@DynamicView.visibility = INVISIBLE
                            }
                        })
                    }.start()
                }
        }
    }

    override fun onDraw(canvas: Canvas) {
        mDynamicRingPaint.alpha = ringAlpha
        // halfWidth serves as the centre on both axes, which holds because onMeasure forces a
        // square.
        canvas.drawCircle(
            halfWidth.toFloat(), halfWidth.toFloat(),
            (ringRadius - dp2px(5f)).toFloat(), mDynamicRingPaint
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The view is squared to its smaller measured side, and half of that side becomes the
        // centre used by onDraw.
        mWidth = min(measuredWidth, measuredHeight)
        halfWidth = mWidth / 2
        setMeasuredDimension(mWidth, mWidth)
    }

}
