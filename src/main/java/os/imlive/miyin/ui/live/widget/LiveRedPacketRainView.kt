/*
 * Drives a timed rain of tappable packets from the room's rain message. updateFromIM schedules
 * startRain after the message's wait. Every timer goes through one main-looper handler, so a new
 * rain or detaching from the window clears all pending steps at once. startRain posts one drop per
 * interval and a stop after the last drop has had time to fall. Each drop is a plain view at a
 * random x that falls linearly and removes itself. stopRain clears the remaining packets and hides
 * the view.
 */
package os.imlive.miyin.ui.live.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import os.imlive.miyin.data.http.param.RedpackVerifyVo
import os.imlive.miyin.data.im.payload.live.AppRedpackRainIM
import java.util.Random

/**
 * The room's red-packet rain (APP_REDPACK_RAIN): waitSeconds after the message, red packets fall
 * over the room for a few seconds; tapping one hands the current verify state (kept in step by
 * the red-packet state view) to onClick, which opens the red-packet dialog.
 */
class LiveRedPacketRainView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    /**
     * Read at tap time rather than when a packet is created, so updates reach packets that are
     * already falling.
     */
    var verifyVo: RedpackVerifyVo? = null
    var onClick: ((RedpackVerifyVo?) -> Unit)? = null

    private val handler = Handler(Looper.getMainLooper())
    private val random = Random()
    private var redPackId = 0L
    private var raining = false

    init {
        visibility = View.GONE
    }

    fun updateFromIM(rain: AppRedpackRainIM) {
        // Ignores the same id only while it is raining. A repeat of that id during the wait
        // reschedules the start from the newer message.
        if (raining && rain.redPackId == redPackId) return
        redPackId = rain.redPackId
        // Clears the pending start, drops and stop. For a new id during a rain, this also cancels
        // the old rain's remaining drops and its stop; the new rain's stopRain clears the view
        // later.
        handler.removeCallbacksAndMessages(null)
        // A null wait counts as 0, so the rain starts right away. A wait of 5 gives 5000 ms.
        handler.postDelayed({ startRain() }, (rain.waitSeconds ?: 0L) * 1000L)
    }

    private fun startRain() {
        raining = true
        visibility = View.VISIBLE
        for (i in 0 until DROPS) {
            handler.postDelayed({ dropPacket() }, i * DROP_INTERVAL)
        }
        // 20 × 250 + 3000 = 8000 ms after the start. The last drop is posted at 4750 ms and lands
        // at 7750 ms, before the stop runs.
        handler.postDelayed({ stopRain() }, DROPS * DROP_INTERVAL + FALL_MILLIS)
    }

    private fun dropPacket() {
        val density = resources.displayMetrics.density
        val w = (36 * density).toInt()
        val h = (46 * density).toInt()
        val packet = View(context)
        packet.background = GradientDrawable().apply {
            setColor(0xFFE53935.toInt())
            cornerRadius = 6 * density
            setStroke((2 * density).toInt(), 0xFFFFD54F.toInt())
        }
        packet.setOnClickListener { onClick?.invoke(verifyVo) }
        // Before layout the view's size can be 0, so the screen size is used instead.
        val width = if (this.width > 0) this.width else resources.displayMetrics.widthPixels
        val height = if (this.height > 0) this.height else resources.displayMetrics.heightPixels
        addView(packet, LayoutParams(w, h))
        // nextInt needs a positive bound. maxOf(1, …) gives a bound of 1 when the view is narrower
        // than a packet, so x is then 0. With width 1080 and w 108, x falls in 0..971.
        packet.translationX = random.nextInt(maxOf(1, width - w)).toFloat()
        // Starts a packet's height above the top edge and ends at the bottom edge, so the packet
        // enters and leaves the view entirely.
        val fall = ObjectAnimator.ofFloat(packet, "translationY", -h.toFloat(), height.toFloat())
        fall.duration = FALL_MILLIS
        fall.interpolator = LinearInterpolator()
        fall.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                removeView(packet)
            }
        })
        fall.start()
    }

    private fun stopRain() {
        raining = false
        removeAllViews()
        visibility = View.GONE
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Drops all pending handler steps so that nothing runs on a view that has left its window.
        handler.removeCallbacksAndMessages(null)
        raining = false
    }

    companion object {
        private const val DROPS = 20
        private const val DROP_INTERVAL = 250L
        private const val FALL_MILLIS = 3000L
    }
}
