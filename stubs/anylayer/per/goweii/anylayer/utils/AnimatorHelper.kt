// Stand-in for AnyLayer 4.x (per.goweii.anylayer): utils.AnimatorHelper, ready-made in/out animators for layer content.
package per.goweii.anylayer.utils

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View

object AnimatorHelper {

    /** Fades the view in while growing it from 90% of its size. */
    @JvmStatic
    fun createZoomAlphaInAnim(target: View): Animator = AnimatorSet().apply {
        playTogether(
            ObjectAnimator.ofFloat(target, "alpha", 0f, 1f),
            ObjectAnimator.ofFloat(target, "scaleX", 0.9f, 1f),
            ObjectAnimator.ofFloat(target, "scaleY", 0.9f, 1f)
        )
        duration = 220
    }

    /** Fades the view out while shrinking it to 90% of its size. */
    @JvmStatic
    fun createZoomAlphaOutAnim(target: View): Animator = AnimatorSet().apply {
        playTogether(
            ObjectAnimator.ofFloat(target, "alpha", 1f, 0f),
            ObjectAnimator.ofFloat(target, "scaleX", 1f, 0.9f),
            ObjectAnimator.ofFloat(target, "scaleY", 1f, 0.9f)
        )
        duration = 220
    }

    /** Fades the view in while sliding it down from above its place. */
    @JvmStatic
    fun createTopInAnim(target: View): Animator = AnimatorSet().apply {
        playTogether(
            ObjectAnimator.ofFloat(target, "alpha", 0f, 1f),
            ObjectAnimator.ofFloat(target, "translationY", -target.height.toFloat(), 0f)
        )
        duration = 220
    }

    /** Fades the view out while sliding it back up. */
    @JvmStatic
    fun createTopOutAnim(target: View): Animator = AnimatorSet().apply {
        playTogether(
            ObjectAnimator.ofFloat(target, "alpha", 1f, 0f),
            ObjectAnimator.ofFloat(target, "translationY", 0f, -target.height.toFloat())
        )
        duration = 220
    }
}
