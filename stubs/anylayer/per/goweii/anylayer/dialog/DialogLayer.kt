// Stand-in for AnyLayer 4.x (per.goweii.anylayer): dialog.DialogLayer, a content view shown in a full-window dialog
// over a dimmed background (in the window of an activity that shows nothing else).
package per.goweii.anylayer.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.annotation.LayoutRes
import per.goweii.anylayer.Layer

/**
 * The content sits in a full-window frame at [gravity]; a tap on the frame outside the content
 * dismisses the layer when cancelableOnTouchOutside, the back key when cancelableOnClickKeyBack.
 */
open class DialogLayer(context: Context?) : Layer(context) {

    @LayoutRes
    private var contentLayout = 0
    private var contentView: View? = null
    private var gravity = Gravity.CENTER
    private var dimAmount = 0f
    private var cancelableOnTouchOutside = true
    private var cancelableOnClickKeyBack = true
    private var swipeDirection = 0
    private var marginDp = 0
    private var dialog: Dialog? = null
    private var back: OnBackPressedCallback? = null

    fun contentView(@LayoutRes layout: Int): DialogLayer = apply { contentLayout = layout }

    fun contentView(view: View): DialogLayer = apply { contentView = view }

    fun gravity(gravity: Int): DialogLayer = apply { this.gravity = gravity }

    /** Swiping the content towards these directions dismisses it (recorded; the dialog closes on outside tap or back). */
    fun swipeDismiss(direction: Int): DialogLayer = apply { swipeDirection = direction }

    /** A margin of [dp] dp around the content, so it does not fill the window. */
    fun margin(dp: Int): DialogLayer = apply { marginDp = dp }

    fun backgroundDimDefault(): DialogLayer = apply { dimAmount = 0.6f }

    fun backgroundDimAmount(amount: Float): DialogLayer = apply { dimAmount = amount }

    fun cancelableOnTouchOutside(cancelable: Boolean): DialogLayer = apply { cancelableOnTouchOutside = cancelable }

    fun cancelableOnClickKeyBack(cancelable: Boolean): DialogLayer = apply { cancelableOnClickKeyBack = cancelable }

    /** The content view, once shown. */
    val content: View? get() = view?.let { (it as ViewGroup).getChildAt(0) }

    override fun onCreateView(): View {
        val activity = requireActivity()
        val content = contentView ?: LayoutInflater.from(activity).inflate(contentLayout, FrameLayout(activity), false)
        val frame = FrameLayout(activity)
        frame.setBackgroundColor(Color.argb((dimAmount * 255).toInt(), 0, 0, 0))
        val lp = content.layoutParams?.let { FrameLayout.LayoutParams(it) }
            ?: FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        lp.gravity = gravity
        val marginPx = (marginDp * activity.resources.displayMetrics.density).toInt()
        lp.setMargins(marginPx, marginPx, marginPx, marginPx)
        (content.parent as? ViewGroup)?.removeView(content)
        frame.addView(content, lp)
        content.isClickable = true
        frame.setOnClickListener { if (cancelableOnTouchOutside) dismiss() }
        return frame
    }

    override fun onAttach(view: View) {
        // An activity that shows nothing but its layers (LayerActivity) holds the layer in its own window, as
        // AnyLayer does, so the activity's findViewById reaches the layer's views; back dismisses the layer.
        val host = requireActivity()
        val own = host.findViewById<ViewGroup>(android.R.id.content)
        if (host is ComponentActivity && own != null && own.childCount == 0) {
            own.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            back = object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() { if (cancelableOnClickKeyBack) dismiss() }
            }.also { host.onBackPressedDispatcher.addCallback(host, it) }
            return
        }
        val d = Dialog(requireActivity(), android.R.style.Theme_Translucent_NoTitleBar)
        d.setContentView(view)
        d.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        d.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        d.setCancelable(cancelableOnClickKeyBack)
        d.setCanceledOnTouchOutside(false)
        d.setOnDismissListener {
            // closed by the back key: report it as a dismiss of the layer
            if (dialog === d) {
                dialog = null
                (view.parent as? ViewGroup)?.removeView(view)
                onDismissedByWindow()
            }
        }
        dialog = d
        d.show()
    }

    override fun onDetach(view: View) {
        val d = dialog
        dialog = null
        d?.dismiss()
        back?.remove()
        back = null
        (view.parent as? ViewGroup)?.removeView(view)
    }
}
