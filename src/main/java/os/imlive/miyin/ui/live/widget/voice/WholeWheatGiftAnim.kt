package os.imlive.miyin.ui.live.widget.voice

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.widget.FrameLayout
import android.widget.ImageView
import com.bumptech.glide.Glide

/**
 * The voice room's gift flight: for each gift sent to seated users, the gift icon flies from the
 * send button (ItemView.start, screen coordinates) to the head of every seat whose user is in
 * ItemObject.toUids, grows, and fades there. Flights run over the top activity's window and are
 * dropped by onDestroy when the room closes.
 */
class WholeWheatGiftAnim private constructor() : WholeWheatAnim() {

    /** The icon to fly: its size in px, its image, and where it starts ([x, y] on screen). */
    class ItemView(val width: Int, val height: Int, val url: String?, val start: IntArray)

    /** One send: the icon, the sender's uid, the icon's end scale, and the receivers' uids. */
    class ItemObject(val itemView: ItemView, val fromUid: Long, val scale: Float, val toUids: List<Long>)

    private val running = mutableListOf<AnimatorSet>()

    fun addAnim(item: ItemObject) {
        forEachSeat(item.toUids) { container, target -> fly(container, item, target) }
    }

    private fun fly(container: FrameLayout, item: ItemObject, target: IntArray) {
        val view = item.itemView
        val icon = ImageView(container.context)
        Glide.with(container.context).load(view.url).into(icon)
        container.addView(icon, FrameLayout.LayoutParams(view.width, view.height))
        val endX = target[0].toFloat()
        val endY = target[1].toFloat()
        val set = AnimatorSet()
        val move = AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(icon, "translationX", view.start[0].toFloat() - view.width, endX),
                ObjectAnimator.ofFloat(icon, "translationY", view.start[1].toFloat() - view.height, endY)
            )
            duration = 800
        }
        val grow = AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(icon, "scaleX", 1f, 1.5f * item.scale),
                ObjectAnimator.ofFloat(icon, "scaleY", 1f, 1.5f * item.scale),
                ObjectAnimator.ofFloat(icon, "alpha", 1f, 0f)
            )
            duration = 500
        }
        set.playSequentially(move, grow)
        set.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                running.remove(set)
                container.removeView(icon)
            }
        })
        running.add(set)
        set.start()
    }

    fun onDestroy() {
        for (set in running.toList()) set.cancel()
        running.clear()
        removeLayer()
    }

    companion object {
        @JvmStatic
        val instance: WholeWheatGiftAnim by lazy { WholeWheatGiftAnim() }

        @JvmName("instanceOf")
        fun getInstance(): WholeWheatGiftAnim = instance
    }
}
