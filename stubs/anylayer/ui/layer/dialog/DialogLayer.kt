// Stand-in for AnyLayer 4.x's DialogLayer, under the renamed package the app imports (ui.layer.dialog.DialogLayer):
// a content view shown in a dialog, configured by layoutRes/fullScreen/gravity/margin.
package ui.layer.dialog

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import per.goweii.anylayer.Layer

/** Built on per.goweii.anylayer.dialog.DialogLayer; its callbacks receive this DialogLayer. */
class DialogLayer(context: Context) {

    private val layer = per.goweii.anylayer.dialog.DialogLayer(context)
    private var marginPx = 0
    private var fullScreen = false
    private val density = context.resources.displayMetrics.density

    fun layoutRes(@LayoutRes layout: Int): DialogLayer = apply { layer.contentView(layout) }

    /** The content fills the window's width. */
    fun fullScreen(): DialogLayer = apply { fullScreen = true }

    fun gravity(gravity: Int): DialogLayer = apply { layer.gravity(gravity) }

    /** A margin of [dp] dp around the content. */
    fun margin(dp: Int): DialogLayer = apply { marginPx = (dp * density).toInt() }

    fun addDataBindCallback(callback: (DialogLayer) -> Unit): DialogLayer = apply {
        layer.addDataBindCallback { callback(this) }
    }

    init {
        layer.backgroundDimDefault()
        layer.addDataBindCallback(Layer.DataBindCallback {
            val content = layer.content ?: return@DataBindCallback
            val lp = content.layoutParams as? ViewGroup.MarginLayoutParams ?: return@DataBindCallback
            if (fullScreen) lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            lp.setMargins(marginPx, marginPx, marginPx, marginPx)
            content.layoutParams = lp
        })
    }

    fun show() = layer.show()

    fun dismiss() = layer.dismiss()

    val isShown: Boolean get() = layer.isShown

    fun <V : View> findViewById(@IdRes id: Int): V? = layer.findViewById(id)

    fun <V : View> requireViewById(@IdRes id: Int): V = layer.requireViewById(id)
}
