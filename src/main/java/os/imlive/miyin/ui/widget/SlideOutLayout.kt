/*
 * Makes the whole layout follow a downward finger drag and settles the drag when the finger lifts.
 * Interception takes the gesture only for a single finger moving down past the touch slop, more
 * than sideways. From then on onTouchEvent moves the layout, fades mBackground and reports
 * progress. On release it either calls the close callback or animates back and calls the recover
 * callback. Screen coordinates are used throughout because the layout itself moves under the
 * finger.
 */
package os.imlive.miyin.ui.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import kotlin.math.abs

/**
 * Full-screen layout that follows a downward drag: the content moves with the finger and the
 * background [mBackground] fades. Let go past a quarter of the height and [onLayoutClose] runs;
 * otherwise the content slides back and [onLayoutScrollRevocer] runs. [onLayoutScroll] gets the
 * dragged fraction of the height while dragging.
 */
class SlideOutLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Owned by the caller; only its alpha is changed here, and it may be null.
     */
    var mBackground: Drawable? = null
    private var onLayoutClose: (() -> Unit)? = null
    private var onLayoutScroll: ((Float) -> Unit)? = null
    private var onLayoutScrollRevocer: (() -> Unit)? = null

    /**
     * The touch slop is the distance a move must pass before it counts as a drag.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f
    private var dragging = false

    fun setOnLayoutClose(listener: () -> Unit) {
        onLayoutClose = listener
    }

    fun setOnLayoutScroll(listener: (Float) -> Unit) {
        onLayoutScroll = listener
    }

    fun setOnLayoutScrollRevocer(listener: () -> Unit) {
        onLayoutScrollRevocer = listener
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Raw coordinates stay fixed while translationY moves the view; local ones would
                // shift with it.
                downX = ev.rawX
                downY = ev.rawY
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                val dy = ev.rawY - downY
                val dx = abs(ev.rawX - downX)
                // An upward move gives a negative dy and is never taken; neither is a multi-finger
                // gesture.
                if (ev.pointerCount == 1 && dy > touchSlop && dy > dx) {
                    dragging = true
                    return true
                }
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!dragging) return super.onTouchEvent(event)
        // Dragging back above the start point is clamped, so the layout never moves up.
        val dy = (event.rawY - downY).coerceAtLeast(0f)
        // A zero height gives fraction 0 instead of a division by zero. With height 2000 and dy
        // 600, fraction is 0.3 and alpha 178.
        val fraction = if (height > 0) dy / height else 0f
        when (event.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                translationY = dy
                mBackground?.alpha = (255 * (1 - fraction)).toInt().coerceIn(0, 255)
                onLayoutScroll?.invoke(fraction)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                dragging = false
                // Past a quarter of the height the layout stays where it was dragged; the close
                // callback must dismiss or reset it.
                if (fraction > 0.25f) {
                    onLayoutClose?.invoke()
                } else {
                    // The slide back takes 200 ms, but the background returns to full opacity at
                    // once.
                    animate().translationY(0f).setDuration(200).start()
                    mBackground?.alpha = 255
                    onLayoutScrollRevocer?.invoke()
                }
            }
        }
        return true
    }
}
