package os.imlive.miyin.ui.live.widget.voice

import android.app.Activity
import android.view.ViewGroup
import android.widget.FrameLayout
import com.blankj.utilcode.util.ActivityUtils
import os.imlive.miyin.ui.live.manager.LiveVoiceLinkerManager
import java.lang.ref.WeakReference

/**
 * What the voice room's seat animations share (WholeWheatGiftAnim, WholeWheatExpressionAnim): a
 * full-window layer over the top activity, the head position of each seat whose user is in toUids,
 * and the layer's removal when the room closes.
 */
abstract class WholeWheatAnim {

    private var layer: WeakReference<FrameLayout>? = null

    /** Calls play with the layer and the head position ([x, y]) of each seat taken by one of toUids. */
    protected fun forEachSeat(toUids: List<Long>, play: (FrameLayout, IntArray) -> Unit) {
        val activity = ActivityUtils.getTopActivity() ?: return
        val container = overlay(activity) ?: return
        val manager = LiveVoiceLinkerManager.instance
        for (uid in toUids) {
            val seat = manager.linkerList.firstOrNull { it.user?.uid == uid } ?: continue
            val target = manager.userImgLocalList.getOrNull(seat.index) ?: continue
            play(container, target)
        }
    }

    private fun overlay(activity: Activity): FrameLayout? {
        layer?.get()?.let { if (it.context === activity && it.parent != null) return it }
        val decor = activity.window?.decorView as? ViewGroup ?: return null
        val frame = FrameLayout(activity)
        decor.addView(frame, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        layer = WeakReference(frame)
        return frame
    }

    /** Takes the layer off its window. */
    protected fun removeLayer() {
        layer?.get()?.let { (it.parent as? ViewGroup)?.removeView(it) }
        layer = null
    }
}
