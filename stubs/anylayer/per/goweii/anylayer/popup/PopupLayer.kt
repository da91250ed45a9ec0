// Stand-in for AnyLayer 4.x (per.goweii.anylayer): popup.PopupLayer, a content view shown in a PopupWindow placed
// against a target view.
package per.goweii.anylayer.popup

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow
import androidx.annotation.LayoutRes
import per.goweii.anylayer.Layer

open class PopupLayer(private val target: View) : Layer(target.context) {

    /** How a popup is placed against its target view; callers name it PopupLayer.Align. */
    class Align {
        enum class Direction { HORIZONTAL, VERTICAL }

        enum class Horizontal { CENTER, TO_LEFT, TO_RIGHT, ALIGN_LEFT, ALIGN_RIGHT }

        enum class Vertical { CENTER, ABOVE, BELOW, ALIGN_TOP, ALIGN_BOTTOM }
    }

    @LayoutRes
    private var contentLayout = 0
    private var direction = Align.Direction.VERTICAL
    private var horizontal = Align.Horizontal.CENTER
    private var vertical = Align.Vertical.BELOW
    private var inside = true
    private var outsideTouchToDismiss = true
    private var window: PopupWindow? = null

    fun contentView(@LayoutRes layout: Int): PopupLayer = apply { contentLayout = layout }

    /** Where the content goes against the target; inside keeps it within the screen. */
    fun align(direction: Align.Direction, horizontal: Align.Horizontal, vertical: Align.Vertical, inside: Boolean): PopupLayer =
        apply {
            this.direction = direction
            this.horizontal = horizontal
            this.vertical = vertical
            this.inside = inside
        }

    /** A touch outside the content dismisses the popup. */
    fun outsideTouchedToDismiss(dismiss: Boolean): PopupLayer = apply { outsideTouchToDismiss = dismiss }

    override fun onCreateView(): View =
        LayoutInflater.from(target.context).inflate(contentLayout, FrameLayout(target.context), false)

    override fun onAttach(view: View) {
        val loc = IntArray(2)
        target.getLocationOnScreen(loc)
        view.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val cw = view.measuredWidth
        val ch = view.measuredHeight
        val ax = loc[0]
        val ay = loc[1]
        val aw = target.width
        val ah = target.height
        var x = when (horizontal) {
            Align.Horizontal.CENTER -> ax + (aw - cw) / 2
            Align.Horizontal.TO_LEFT -> ax - cw
            Align.Horizontal.TO_RIGHT -> ax + aw
            Align.Horizontal.ALIGN_LEFT -> ax
            Align.Horizontal.ALIGN_RIGHT -> ax + aw - cw
        }
        var y = when (vertical) {
            Align.Vertical.CENTER -> ay + (ah - ch) / 2
            Align.Vertical.ABOVE -> ay - ch
            Align.Vertical.BELOW -> ay + ah
            Align.Vertical.ALIGN_TOP -> ay
            Align.Vertical.ALIGN_BOTTOM -> ay + ah - ch
        }
        if (inside) {
            val dm = target.resources.displayMetrics
            x = x.coerceIn(0, maxOf(0, dm.widthPixels - cw))
            y = y.coerceIn(0, maxOf(0, dm.heightPixels - ch))
        }
        val w = PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        w.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        w.isOutsideTouchable = outsideTouchToDismiss
        w.isFocusable = outsideTouchToDismiss
        w.setOnDismissListener {
            if (window === w) {
                window = null
                onDismissedByWindow()
            }
        }
        window = w
        w.showAtLocation(target.rootView, Gravity.TOP or Gravity.START, x, y)
    }

    override fun onDetach(view: View) {
        val w = window
        window = null
        w?.dismiss()
    }
}
