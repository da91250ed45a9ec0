// Stand-in for SVGAPlayer (com.opensource.svgaplayer): SVGAImageView, an ImageView that plays its SVGADrawable frame
// by frame, loops times (0 = forever), reporting to its SVGACallback.
package com.opensource.svgaplayer

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.AppCompatImageView

open class SVGAImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /** How many times a play runs; 0 or less plays until stopped. */
    var loops = 0

    /** Whether a finished or stopped play clears the picture. */
    var clearsAfterStop = true

    var callback: SVGACallback? = null

    var isAnimating = false
        private set

    private var animator: ValueAnimator? = null

    /** Plays the SVGADrawable set with setImageDrawable from its first frame. */
    fun startAnimation() {
        stopAnimation(false)
        val drawable = drawable as? SVGADrawable ?: return
        val entity = drawable.videoItem
        val frames = maxOf(entity.frames, 1)
        val fps = if (entity.FPS > 0) entity.FPS else 20
        drawable.cleared = false
        drawable.currentFrame = 0
        val a = ValueAnimator.ofInt(0, frames - 1)
        a.interpolator = LinearInterpolator()
        a.duration = maxOf(1L, frames * 1000L / fps)
        a.repeatCount = if (loops <= 0) ValueAnimator.INFINITE else loops - 1
        var lastFrame = -1
        a.addUpdateListener {
            val frame = it.animatedValue as Int
            if (frame != lastFrame) {
                lastFrame = frame
                drawable.currentFrame = frame
                callback?.onStep(frame, (frame + 1).toDouble() / frames)
            }
        }
        a.addListener(object : AnimatorListenerAdapter() {
            private var cancelled = false
            override fun onAnimationRepeat(animation: Animator) {
                callback?.onRepeat()
            }
            override fun onAnimationCancel(animation: Animator) {
                cancelled = true
            }
            override fun onAnimationEnd(animation: Animator) {
                if (cancelled || animator !== animation) return
                // A play of loops <= 0 ends only when stopped (Robolectric ends an INFINITE animator after two rounds).
                if (loops <= 0) return
                animator = null
                isAnimating = false
                if (clearsAfterStop) drawable.cleared = true
                callback?.onFinished()
            }
        })
        animator = a
        isAnimating = true
        a.start()
    }

    /** Stops playing and clears the picture when clearsAfterStop. */
    fun stopAnimation() = stopAnimation(clearsAfterStop)

    /** Stops playing; [clear] clears the picture. onFinished is not called. */
    fun stopAnimation(clear: Boolean) {
        val a = animator
        animator = null
        a?.cancel()
        isAnimating = false
        if (clear) (drawable as? SVGADrawable)?.cleared = true
    }

    /** Pauses a play where it is. */
    fun pauseAnimation() {
        animator?.pause()
        callback?.onPause()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAnimation(clearsAfterStop)
    }
}
