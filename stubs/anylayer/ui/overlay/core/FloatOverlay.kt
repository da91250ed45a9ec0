// Stand-in for AnyLayer 4.x's OverlayLayer, under the renamed package the app imports (ui.overlay.core.FloatOverlay):
// a floating view over the activity, placed by percentages, that the user can drag and tap.
package ui.overlay.core

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout
import per.goweii.anylayer.ActivityHolder

/**
 * show() puts the overlay view into the activity's content frame at (defPercentX, defPercentY) of
 * the free space (negative or >1 values are clamped), with normalAlpha and normalScale; a drag
 * moves it, a tap calls the click listeners; dismiss() removes it.
 */
open class FloatOverlay(context: Context) {

    fun interface OnOverlayClickListener {
        fun onClick(overlay: FloatOverlay, view: View)
    }

    private val hostContext: Context = context
    private var overlayView: View? = null
    private val clickListeners = ArrayList<OnOverlayClickListener>()
    private var shown = false

    private var snapEdge = 0
    private var outside = true
    private var defPercentX = 0f
    private var defPercentY = 0f
    private var defAlpha = 1f
    private var defScale = 1f
    private var normalAlpha = 1f
    private var normalScale = 1f
    private var lowProfileDelay = 0L
    private var lowProfileAlpha = 1f
    private var lowProfileScale = 1f
    private var lowProfileIndent = 0f
    private val padding = IntArray(4)
    private val margin = IntArray(4)

    open fun setOverlayView(view: View): FloatOverlay = apply { overlayView = view }
    open fun setSnapEdge(edge: Int): FloatOverlay = apply { snapEdge = edge }
    open fun setOutside(outside: Boolean): FloatOverlay = apply { this.outside = outside }
    open fun setDefPercentX(p: Float): FloatOverlay = apply { defPercentX = p }
    open fun setDefPercentY(p: Float): FloatOverlay = apply { defPercentY = p }
    open fun setDefAlpha(a: Float): FloatOverlay = apply { defAlpha = a }
    open fun setDefScale(s: Float): FloatOverlay = apply { defScale = s }
    open fun setNormalAlpha(a: Float): FloatOverlay = apply { normalAlpha = a }
    open fun setNormalScale(s: Float): FloatOverlay = apply { normalScale = s }
    open fun setLowProfileDelay(ms: Long): FloatOverlay = apply { lowProfileDelay = ms }
    open fun setLowProfileAlpha(a: Float): FloatOverlay = apply { lowProfileAlpha = a }
    open fun setLowProfileScale(s: Float): FloatOverlay = apply { lowProfileScale = s }
    open fun setLowProfileIndent(i: Float): FloatOverlay = apply { lowProfileIndent = i }
    open fun setPaddingLeft(p: Int): FloatOverlay = apply { padding[0] = p }
    open fun setPaddingTop(p: Int): FloatOverlay = apply { padding[1] = p }
    open fun setPaddingRight(p: Int): FloatOverlay = apply { padding[2] = p }
    open fun setPaddingBottom(p: Int): FloatOverlay = apply { padding[3] = p }
    open fun setMarginLeft(m: Int): FloatOverlay = apply { margin[0] = m }
    open fun setMarginTop(m: Int): FloatOverlay = apply { margin[1] = m }
    open fun setMarginRight(m: Int): FloatOverlay = apply { margin[2] = m }
    open fun setMarginBottom(m: Int): FloatOverlay = apply { margin[3] = m }
    open fun addOnOverlayClickListener(listener: OnOverlayClickListener): FloatOverlay = apply { clickListeners.add(listener) }

    /** True while the overlay is on screen. */
    fun isShow(): Boolean = shown

    private fun activity(): Activity? {
        var c: Context? = hostContext
        while (c != null) {
            if (c is Activity) return c
            c = (c as? ContextWrapper)?.baseContext
        }
        return ActivityHolder.currentActivity
    }

    @SuppressLint("ClickableViewAccessibility")
    open fun show() {
        if (shown) return
        val view = overlayView ?: return
        val activity = activity() ?: return
        val parent = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        (view.parent as? ViewGroup)?.removeView(view)
        val lp = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        parent.addView(view, lp)
        view.alpha = normalAlpha
        view.scaleX = normalScale
        view.scaleY = normalScale
        shown = true
        view.post { place(parent, view) }
        val slop = ViewConfiguration.get(activity).scaledTouchSlop
        var downX = 0f
        var downY = 0f
        var startX = 0f
        var startY = 0f
        var dragging = false
        view.setOnTouchListener { v, e ->
            when (e.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    downX = e.rawX; downY = e.rawY; startX = v.x; startY = v.y; dragging = false
                }
                MotionEvent.ACTION_MOVE -> {
                    val dx = e.rawX - downX
                    val dy = e.rawY - downY
                    if (dragging || Math.abs(dx) > slop || Math.abs(dy) > slop) {
                        dragging = true
                        v.x = clamp(startX + dx, margin[0].toFloat(), (parent.width - v.width - margin[2]).toFloat())
                        v.y = clamp(startY + dy, margin[1].toFloat(), (parent.height - v.height - margin[3]).toFloat())
                    }
                }
                MotionEvent.ACTION_UP -> if (!dragging) {
                    v.performClick()
                    ArrayList(clickListeners).forEach { it.onClick(this, v) }
                }
            }
            true
        }
    }

    private fun clamp(value: Float, min: Float, max: Float): Float =
        if (max < min) min else value.coerceIn(min, max)

    private fun place(parent: ViewGroup, view: View) {
        val freeW = (parent.width - view.width - margin[0] - margin[2]).toFloat()
        val freeH = (parent.height - view.height - margin[1] - margin[3]).toFloat()
        view.x = margin[0] + freeW.coerceAtLeast(0f) * defPercentX.coerceIn(0f, 1f)
        view.y = margin[1] + freeH.coerceAtLeast(0f) * defPercentY.coerceIn(0f, 1f)
    }

    open fun dismiss() {
        if (!shown) return
        shown = false
        overlayView?.let { v ->
            v.setOnTouchListener(null)
            (v.parent as? ViewGroup)?.removeView(v)
        }
    }
}
