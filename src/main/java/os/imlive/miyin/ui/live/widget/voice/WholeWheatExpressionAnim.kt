package os.imlive.miyin.ui.live.widget.voice

import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView

/**
 * The voice room's seat expressions: the expression's animated image plays over the head of each
 * seat the sender sits on (ItemObject.toUids) for ItemView.duration ms, then goes away.
 */
class WholeWheatExpressionAnim private constructor() : WholeWheatAnim() {

    /** The expression image: its size in px, its URL, the reference point, and how long it plays (ms). */
    class ItemView(val width: Int, val height: Int, val url: String?, val start: IntArray, val duration: Long)

    /** One expression: the image, the sender's uid, its scale, and the uids whose seats show it. */
    class ItemObject(val itemView: ItemView, val fromUid: Long, val scale: Float, val toUids: List<Long>)

    private val handler = Handler(Looper.getMainLooper())

    fun start(item: ItemObject) {
        forEachSeat(item.toUids) { container, target -> show(container, item, target) }
    }

    private fun show(container: FrameLayout, item: ItemObject, target: IntArray) {
        val view = item.itemView
        val image = SimpleDraweeView(container.context)
        image.controller = Fresco.newDraweeControllerBuilder()
            .setUri(Uri.parse(view.url ?: ""))
            .setAutoPlayAnimations(true)
            .build()
        val lp = FrameLayout.LayoutParams((view.width * item.scale).toInt(), (view.height * item.scale).toInt())
        container.addView(image, lp)
        image.translationX = target[0].toFloat()
        image.translationY = target[1].toFloat()
        handler.postDelayed({ container.removeView(image) }, view.duration)
    }

    fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        removeLayer()
    }

    companion object {
        @JvmStatic
        val instance: WholeWheatExpressionAnim by lazy { WholeWheatExpressionAnim() }
    }
}
