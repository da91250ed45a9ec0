/*
 * A video player view built on JzvdStd that can clip itself to a rounded rectangle, hide its
 * control overlays, and swap start-button icons to match the playback state. Setting isAtList
 * drives both the clipping in dispatchDraw and the hiding done by setViewVisible. The
 * corner-radius setters call invalidate, so the next draw rebuilds the clip path from their
 * current values. onPrepared applies the stored scale mode and volume to the media interface. Taps
 * and starts are reported to an optional ClickUi listener.
 */
package os.imlive.miyin.ui.dynamic.widget.player

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PaintFlagsDrawFilter
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout

import cn.jzvd.JzvdStd

import com.aliyun.player.IPlayer

import os.imlive.miyin.R
import os.imlive.miyin.kt.dp

class JzvdStdRv : JzvdStd {

    /**
     * Lazy lookups run findViewById once, on first access, and cache the result; they are nullable
     * because the layout may lack the id.
     */
    private val videoView: FrameLayout? by lazy { findViewById(R.id.surface_container) }
    private val clParent: RelativeLayout? by lazy { findViewById(R.id.clParent) }
    private val bottomProgress: ProgressBar? by lazy { findViewById(R.id.bottom_progress) }

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    private var clickUi: ClickUi? = null
    var volume = 0f
    var mScaleMode: IPlayer.ScaleMode? = null
    /**
     * When this is above zero it overrides all four per-corner values in getRoundPath; the setter
     * invalidates so the clip is redrawn.
     */
    var radius = dp(10)
        set(value) {
            field = value
            invalidate()
        }

    /**
     * Per-corner radii are only used when radius is zero or negative; for example radius = 0 and
     * leftTopRadius = 10dp with the others 0 rounds only the top-left corner.
     */
    var leftTopRadius = dp(10)
        set(value) {
            field = value
            invalidate()
        }
    var rightTopRadius = dp(10)
        set(value) {
            field = value
            invalidate()
        }
    var rightBottomRadius = dp(10)
        set(value) {
            field = value
            invalidate()
        }
    var leftBottomRadius = dp(10)
        set(value) {
            field = value
            invalidate()
        }
    /**
     * True turns on rounded clipping in dispatchDraw and hides the overlays; setting false hides
     * nothing further and restores nothing.
     */
    var isAtList : Boolean = false
        set(value) {
            field = value
            setViewVisible()
        }
    /**
     * The path covers the measured size, so it is only meaningful after layout; the array form
     * takes x/y radius pairs clockwise from top-left, and the anti-alias draw filter is set only
     * in that branch.
     */
    private fun getRoundPath(canvas: Canvas): Path {
        val path = Path()
        if (radius > 0) {
            val rectF = RectF(0f, 0f, measuredWidth.toFloat(), measuredHeight.toFloat())
            path.addRoundRect(
                rectF,
                radius.toFloat(),
                radius.toFloat(),
                Path.Direction.CW
            )
        } else {
            val rectF = RectF(0f, 0f, measuredWidth.toFloat(), measuredHeight.toFloat())
            val floats = floatArrayOf(
                leftTopRadius.toFloat(),
                leftTopRadius.toFloat(),
                rightTopRadius.toFloat(),
                rightTopRadius.toFloat(),
                rightBottomRadius.toFloat(),
                rightBottomRadius.toFloat(),
                leftBottomRadius.toFloat(),
                leftBottomRadius.toFloat()
            )
            path.addRoundRect(rectF, floats, Path.Direction.CW)
            canvas.drawFilter = PaintFlagsDrawFilter(
                0,
                Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG
            )
        }
        return path
    }

    /**
     * Only ever hides views; nothing here makes them visible again.
     */
    private fun setViewVisible() {
        if (isAtList) {
            bottomContainer.visibility = View.GONE
            topContainer.visibility = View.GONE
            replayTextView.visibility = View.GONE
            mRetryLayout.visibility = View.GONE
        }
    }

    override fun getLayoutId(): Int = R.layout.jz_layout_std_custom

    override fun init(context: Context?) {
        super.init(context)
    }

    /**
     * Clipping before super.dispatchDraw makes every child, including the video surface, draw
     * inside the rounded shape; a new Path is built on each draw.
     */
    override fun dispatchDraw(canvas: Canvas) {
        if (isAtList) {
            canvas.clipPath(getRoundPath(canvas));
        }
        super.dispatchDraw(canvas)
    }

    override fun onPrepared() {
        // Applied before super.onPrepared; setScaleMode does nothing unless the media interface is
        // JZMediaAliyun.
        if (mScaleMode != null) {
            setScaleMode(mScaleMode!!)
        }
        super.onPrepared()
        // The same volume goes to both channels; with the default of 0f playback stays silent
        // until a caller sets volume.
        mediaInterface.setVolume(volume, volume)
        setVideoImageDisplayType(VIDEO_IMAGE_DISPLAY_TYPE_FILL_PARENT)
    }

    override fun onStatePause() {
        super.onStatePause()
        startButton.visibility = View.VISIBLE
        startButton.setImageResource(R.mipmap.icon_dynamic_video_play)
    }

    override fun onStatePlaying() {
        super.onStatePlaying()

        startButton.visibility = View.VISIBLE
        startButton.setImageResource(R.mipmap.jz_click_pause_selector)
    }

    override fun onClick(v: View) {
        // Runs on every click so the overlays stay hidden in list mode after the base class
        // toggles them.
        setViewVisible()
        if (v.id == R.id.surface_container) {
            // 5: playing, 6: paused
            if (state == 5 ||
                state == 6
            ) {
                // The listener receives mSeekTimePosition; super.onClick still runs afterwards for
                // the normal click handling.
                clickUi?.onClickUiToggle(mSeekTimePosition)
                startButton.visibility = View.VISIBLE
                startButton.setImageResource(R.mipmap.icon_dynamic_video_play)
            }
        }
        super.onClick(v)
    }

    /**
     * Replaces the base start-image logic; in state 6 the icon changes but visibility is left as
     * it was.
     */
    override fun updateStartImage() {
        // 5: playing, 6: paused, 7: completed, 8: error
        when (state) {
            5 -> {
                startButton.visibility = VISIBLE
                startButton.setImageResource(R.mipmap.jz_click_pause_selector)
            }
            6 -> {
                startButton.setImageResource(R.mipmap.icon_dynamic_video_play)
            }
            7 -> {
                startButton.visibility = VISIBLE
                startButton.setImageResource(R.mipmap.icon_dynamic_video_play)
            }
            8 -> {
                replayTextView.visibility = GONE
            }
            else -> {
                startButton.visibility = VISIBLE
                replayTextView.visibility = GONE
            }
        }
    }

    fun resetWH(width: Int, height: Int) {
    }

    fun setClickUi(clickUi: ClickUi?) {
        this.clickUi = clickUi
    }

    /**
     * The listener is notified only after super.startVideo has returned.
     */
    override fun startVideo() {
        super.startVideo()
        clickUi?.onClickStart()
    }



    /**
     * Callback for taps on the video surface in states 5 or 6, and for each startVideo call.
     */
    interface ClickUi {
        fun onClickUiToggle(playTimePosition: Long)
        fun onClickStart()
    }

    fun changeAlpha(alpha: Float){
        bottomProgress?.alpha = alpha
    }

    fun setScaleMode(type: IPlayer.ScaleMode) {
        // The cast is needed because mediaInterface is typed as the base media class.
        if (mediaInterface is JZMediaAliyun) {
            (mediaInterface as JZMediaAliyun).setScaleMode(type)
        }
    }

    fun setCurrentTimeTextViewVisibility(b: Boolean) {
        if (b){
            currentTimeTextView.visibility = View.VISIBLE
        }else{
            currentTimeTextView.visibility = View.GONE
        }
    }


}
