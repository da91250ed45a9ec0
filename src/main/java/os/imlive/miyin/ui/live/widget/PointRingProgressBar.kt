/*
 * Draws a circular progress ring: a full background ring, an arc sweeping progress/maxProgress of
 * a full turn, and a filled dot at the arc's end, all starting from the top because the canvas is
 * rotated by -90 degrees. setProgress posts a zero-length ValueAnimator run; each frame clamps the
 * animated value into 0..maxProgress, stores it in progress and requests a redraw. Caller-added
 * listeners are re-attached on every run, the builder-style setters return the view for chaining,
 * progress survives state save and restore through SavedState, and detaching cancels any running
 * animation.
 */
package os.imlive.miyin.ui.live.widget

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.animation.LinearInterpolator
import kotlin.math.cos
import kotlin.math.sin

import os.imlive.miyin.R
import os.imlive.miyin.kt.getResColor

@Suppress("SameParameterValue")
class PointRingProgressBar @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet?,
    defStyleAttr: Int = 0
) :
    View(context, attr, defStyleAttr),
    ValueAnimator.AnimatorUpdateListener {

    /**
     * Set in onSizeChanged, so both stay 0 until the first layout, and drawing before then places
     * the ring around the origin.
     */
    private var centerY = 0f
    private var centerX = 0f
    var progress = 0f
        private set
    /**
     * Divisor for both the sweep and the dot angle, and the upper clamp applied in
     * onAnimationUpdate.
     */
    private var maxProgress = 100f
    /**
     * False gives negative sweep angles, so by default the arc grows counterclockwise from the
     * top.
     */
    private var clockwise = false
    private var progressBarBgColor = getResColor(R.color.color_FFDB0429)
    private var progressBarColor = 0xFFFFFFFF.toInt()
    /**
     * Only used as centerX - radius, a gap that sets both the ring inset and the stroke widths in
     * drawProgressBar.
     */
    private var radius = 41f.dp2px()

    private val progressPaint: Paint by lazy { Paint(Paint.ANTI_ALIAS_FLAG) }
    private val progressPath: Path by lazy { Path() }
    private var progressBarBgPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val progressBarBgPath: Path by lazy { Path() }
    private val ringRectF = RectF()

    /**
     * Besides sizing the dot, half of this insets the ring rectangle on every side.
     */
    private val endPointRadius = 3f.dp2px()
    private val endPointPaint: Paint by lazy { Paint(Paint.ANTI_ALIAS_FLAG) }

    private val progressAnimator: ValueAnimator by lazy { ValueAnimator() }
    /**
     * Kept here because each start clears all listeners from the shared animator, so these lists
     * are the source they are re-added from.
     */
    private val progressAnimatorListener: ArrayList<Animator.AnimatorListener> by lazy { arrayListOf<Animator.AnimatorListener>() }
    private val progressAnimatorUpdateListener: ArrayList<ValueAnimator.AnimatorUpdateListener> by lazy { arrayListOf<ValueAnimator.AnimatorUpdateListener>() }

    /**
     * Used by onMeasure for every mode except EXACTLY.
     */
    private val defaultWidth = 87f.dp2px()
    private val defaultHeight = 87f.dp2px()

    /**
     * The color is read before initPaint so the background paint gets the attribute value; index 0
     * is the first attribute of the styleable, with the resource color as fallback.
     */
    init {
        context.obtainStyledAttributes(attr, R.styleable.PointRingProgressBar)
            .also {
                progressBarBgColor = it.getColor(0, getResColor(R.color.color_FFDB0429))
            }
            .recycle()
        initPaint()
    }

    private fun initPaint() {
        progressPaint.color = progressBarColor
        progressPaint.style = Paint.Style.STROKE
        progressPaint.strokeCap = Paint.Cap.ROUND
        progressPaint.strokeJoin = Paint.Join.ROUND

        progressBarBgPaint.color = progressBarBgColor
        progressBarBgPaint.style = Paint.Style.STROKE
        progressBarBgPaint.strokeCap = Paint.Cap.ROUND
        progressBarBgPaint.strokeJoin = Paint.Join.ROUND

        endPointPaint.color = progressBarColor
        endPointPaint.style = Paint.Style.FILL
    }

    /**
     * Clearing and re-adding on every start keeps listeners from piling up across calls; this
     * view's own update listener is added first, so the others see progress already updated.
     */
    private fun startProgressAnimation(startPercent: Float, endPercent: Float, duration: Long) {
        progressAnimator.apply {
            setFloatValues(startPercent, endPercent)
            interpolator = LinearInterpolator()
            this.duration = duration
            removeAllUpdateListeners()
            removeAllListeners()
            addUpdateListener(this@PointRingProgressBar)
            progressAnimatorUpdateListener.forEach {
                addUpdateListener(it)
            }
            progressAnimatorListener.forEach {
                addListener(it)
            }
        }.start()
    }

    /**
     * Listeners are removed before cancel, so the added listeners get no cancel or end callback
     * from this call.
     */
    private fun cancelProgressAnimation() {
        progressAnimator.apply {
            removeAllUpdateListeners()
            removeAllListeners()
            cancel()
        }
    }

    private fun Float.dp2px(): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            this,
            context.resources.displayMetrics
        )
    }

    fun setClockwise(clockwise: Boolean): PointRingProgressBar {
        this.clockwise = clockwise
        return this
    }

    fun addProgressAnimatorUpdateListener(listener: ValueAnimator.AnimatorUpdateListener): PointRingProgressBar {
        progressAnimatorUpdateListener.add(listener)
        return this
    }

    fun addProgressAnimatorListener(listener: Animator.AnimatorListener): PointRingProgressBar {
        progressAnimatorListener.add(listener)
        return this
    }

    fun setMaxProgress(maxProgress: Float): PointRingProgressBar {
        this.maxProgress = maxProgress
        return this
    }

    fun setProgressBarBgColor(progressBarBgColor: Int): PointRingProgressBar {
        this.progressBarBgColor = progressBarBgColor
        progressBarBgPaint.color = progressBarBgColor
        return this
    }

    fun setProgressCenterColor(progressBarColor: Int): PointRingProgressBar {
        this.progressBarColor = progressBarColor
        progressPaint.color = progressBarColor
        endPointPaint.color = progressBarColor
        return this
    }

    /**
     * Posting defers the start to the view's message queue. With duration 0 the ring jumps to the
     * new value, and the value is not clamped here: 150 with maxProgress 100 ends up stored as
     * 100.
     */
    fun setProgress(percent: Float): PointRingProgressBar {
        post {
            startProgressAnimation(
                startPercent = progress,
                endPercent = percent,
                0
            )
        }
        return this
    }

    /**
     * Clamps each frame: with maxProgress 100, 120 becomes 100, -5 becomes 0, and 40 stays 40.
     */
    override fun onAnimationUpdate(animation: ValueAnimator) {
        (animation.animatedValue as Float).let {
            progress = when {
                it >= maxProgress -> maxProgress
                it <= 0f -> 0f
                else -> it
            }
        }
        // Schedules the invalidation through the message queue instead of invalidating inline.
        post { postInvalidate() }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelProgressAnimation()
    }

    override fun onDraw(canvas: Canvas) {
        canvas.save()
        drawProgressBar(canvas)
        canvas.restore()
        super.onDraw(canvas)
    }

    /**
     * Returns null when the parent class gives no state, so progress is then not saved.
     */
    override fun onSaveInstanceState(): Parcelable? {
        val superState: Parcelable? = super.onSaveInstanceState()
        val ss: SavedState? = superState?.let { SavedState(it) }
        ss?.progress = progress
        return ss
    }

    /**
     * Goes through setProgress, so the restored value is applied later through the animator,
     * starting from the current progress.
     */
    override fun onRestoreInstanceState(state: Parcelable) {
        val ss = state as SavedState
        super.onRestoreInstanceState(ss.superState)
        setProgress(ss.progress)
    }

    /**
     * Custom save-state class
     */
    class SavedState : BaseSavedState {

        constructor(superState: Parcelable) : super(superState)

        /**
         * The float is written after the parent state and must be read back in the same order by
         * the Parcel constructor.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeFloat(progress)
        }

        internal var progress = 0f

        @Suppress("Unused")
        constructor(inParcel: Parcel) : super(inParcel) {
            progress = inParcel.readFloat()
        }

        @Suppress("Unused")
        companion object CREATOR : Parcelable.Creator<SavedState> {
            override fun createFromParcel(`in`: Parcel): SavedState {
                return SavedState(`in`)
            }

            override fun newArray(size: Int): Array<SavedState?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Only the center is cached; ring geometry is recomputed on every draw from these values.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        centerX = width.toFloat() / 2
        centerY = height / 2f
    }

    /**
     * AT_MOST and UNSPECIFIED both take the 87dp default, so under AT_MOST the parent's limit is
     * not applied.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        setMeasuredDimension(
            when (widthMode) {
                MeasureSpec.EXACTLY -> widthSize
                MeasureSpec.AT_MOST -> defaultWidth.toInt()
                MeasureSpec.UNSPECIFIED -> defaultWidth.toInt()
                else -> defaultWidth.toInt()
            },
            when (heightMode) {
                MeasureSpec.EXACTLY -> heightSize
                MeasureSpec.AT_MOST -> defaultHeight.toInt()
                MeasureSpec.UNSPECIFIED -> defaultHeight.toInt()
                else -> defaultHeight.toInt()
            }
        )
    }

    /**
     * With the default 87dp size, centerX is 43.5dp and the gap separateStartX is 43.5 - 41 =
     * 2.5dp, so the ring rectangle is inset by 1.25 + 1.5 = 2.75dp on each side.
     */
    private fun drawProgressBar(canvas: Canvas) {
        val separateStartX = centerX - radius
        var beginX = separateStartX / 2 + endPointRadius / 2
        var beginY = separateStartX / 2 + endPointRadius / 2
        // Rotating about the center moves angle 0 from the right side to the top for the arcs and
        // the dot alike.
        canvas.rotate(-90f, centerX, centerY)

        ringRectF.apply {
            left = beginX
            top = beginY
            right = width - separateStartX / 2 - endPointRadius / 2
            bottom = height - separateStartX / 2 - endPointRadius / 2
        }

        // The background stroke is 1dp thinner than the progress stroke, 1.5dp versus 2.5dp in the
        // default example.
        progressBarBgPaint.strokeWidth = separateStartX - 1f.dp2px()
        progressBarBgPath.rewind()
        progressBarBgPath.addArc(ringRectF, 0F, if (clockwise) 360F else -360F)
        canvas.drawPath(progressBarBgPath, progressBarBgPaint)

        progressPaint.strokeWidth = separateStartX
        progressPath.rewind()
        // The sweep is 360 times the fraction: progress 25 of 100 gives 90 degrees clockwise, or
        // -90 when clockwise is false.
        progressPath.addArc(
            ringRectF,
            0F,
            if (clockwise) (360F * progress / maxProgress) else (-360F * progress / maxProgress)
        )
        canvas.drawPath(progressPath, progressPaint)

        // Positions the dot on a circle of radius centerX - endPointRadius around the center, not
        // the ring rectangle's half-width. For 25 of 100 clockwise the angle is 90, so cos is 0
        // and sin is 1, which puts the dot below the center on the rotated canvas, that is at the
        // right on screen.
        beginX =
            (centerX + (centerX - endPointRadius) * cos(Math.toRadians((progress / maxProgress * if (clockwise) 360F else -360F).toDouble()))).toFloat()
        beginY =
            ((centerX - endPointRadius) * sin(Math.toRadians((progress / maxProgress * if (!clockwise) -360F else 360F).toDouble()))).toFloat()
        // beginY holds only the offset from the center, so centerY is added here.
        canvas.drawCircle(beginX, centerY + beginY, endPointRadius, endPointPaint)

    }
}
