// Stand-in for AnyLayer 4.x (per.goweii.anylayer): Layer, the base of every layer (show, dismiss, views, listeners).
package per.goweii.anylayer

import android.animation.Animator
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import androidx.annotation.IdRes

/**
 * A layer shows a content view somewhere (a dialog window, a popup, ...). Subclasses do the
 * showing in onAttach/onDetach; Layer runs the listeners in order: data-bind callbacks and onShow
 * after attaching, onPreDismiss before detaching, onPostDismiss and onDismiss after.
 */
abstract class Layer(context: Context?) {

    private val hostContext: Context? = context

    /** A function that gives a layer's content its in and out animations. */
    interface AnimatorCreator {
        fun createInAnimator(target: View): Animator?
        fun createOutAnimator(target: View): Animator?
    }

    interface OnDismissListener {
        fun onPreDismiss(layer: Layer)
        fun onPostDismiss(layer: Layer)
    }

    interface OnVisibleChangeListener {
        fun onShow(layer: Layer)
        fun onDismiss(layer: Layer)
    }

    fun interface DataBindCallback {
        fun bindData(layer: Layer)
    }

    fun interface OnClickListener {
        fun onClick(layer: Layer, view: View)
    }

    private val dataBindCallbacks = ArrayList<DataBindCallback>()
    private val dismissListeners = ArrayList<OnDismissListener>()
    private val visibleListeners = ArrayList<OnVisibleChangeListener>()
    private val clickToDismissIds = ArrayList<Int>()
    private val clickListeners = ArrayList<Pair<Int, OnClickListener>>()

    protected var animatorCreator: AnimatorCreator? = null

    /** The view the layer shows, once it is shown. */
    var view: View? = null
        protected set

    /** True from show() until dismiss(). */
    var isShown: Boolean = false
        private set

    private var dismissing = false

    /** The activity the layer shows in: its own context's activity, else the resumed one. */
    val activity: Activity?
        get() = findActivity(hostContext) ?: ActivityHolder.currentActivity

    protected fun requireActivity(): Activity =
        activity ?: throw IllegalStateException("no activity to show the layer in; call ActivityHolder.init(application)")

    fun addDataBindCallback(callback: DataBindCallback): Layer {
        dataBindCallbacks.add(callback)
        return this
    }

    fun addOnDismissListener(listener: OnDismissListener): Layer {
        dismissListeners.add(listener)
        return this
    }

    fun addOnVisibleChangeListener(listener: OnVisibleChangeListener): Layer {
        visibleListeners.add(listener)
        return this
    }

    /** A click on any of these views (or on the layer, when none are given) dismisses it. */
    fun addOnClickToDismiss(@IdRes vararg viewIds: Int): Layer {
        viewIds.forEach { clickToDismissIds.add(it) }
        return this
    }

    fun addOnClickListener(listener: OnClickListener, @IdRes vararg viewIds: Int): Layer {
        viewIds.forEach { clickListeners.add(it to listener) }
        return this
    }

    fun animator(creator: AnimatorCreator?): Layer {
        animatorCreator = creator
        return this
    }

    fun <V : View> findViewById(@IdRes id: Int): V? = view?.findViewById(id)

    fun <V : View> requireViewById(@IdRes id: Int): V =
        findViewById<V>(id) ?: throw NullPointerException("the layer has no view with id $id")

    /** Builds the layer's view (not yet attached). */
    protected abstract fun onCreateView(): View

    /** Puts the view on screen. */
    protected abstract fun onAttach(view: View)

    /** Takes the view off screen. */
    protected abstract fun onDetach(view: View)

    open fun show() {
        if (isShown) return
        val v = view ?: onCreateView().also { view = it }
        for (id in clickToDismissIds) v.findViewById<View>(id)?.setOnClickListener { dismiss() }
        for ((id, l) in clickListeners) v.findViewById<View>(id)?.setOnClickListener { l.onClick(this, it) }
        isShown = true
        onAttach(v)
        ArrayList(dataBindCallbacks).forEach { it.bindData(this) }
        animatorCreator?.createInAnimator(v)?.start()
        ArrayList(visibleListeners).forEach { it.onShow(this) }
    }

    /** Shows the layer; with withAnim false the in-animation is skipped. */
    fun show(withAnim: Boolean) {
        val creator = animatorCreator
        if (!withAnim) animatorCreator = null
        show()
        animatorCreator = creator
    }

    open fun dismiss() {
        if (!isShown || dismissing) return
        dismissing = true
        ArrayList(dismissListeners).forEach { it.onPreDismiss(this) }
        view?.let { onDetach(it) }
        isShown = false
        dismissing = false
        ArrayList(dismissListeners).forEach { it.onPostDismiss(this) }
        ArrayList(visibleListeners).forEach { it.onDismiss(this) }
    }

    /** Called by a subclass when its window went away by itself (back key, outside touch). */
    protected fun onDismissedByWindow() {
        if (!isShown || dismissing) return
        dismissing = true
        ArrayList(dismissListeners).forEach { it.onPreDismiss(this) }
        isShown = false
        dismissing = false
        ArrayList(dismissListeners).forEach { it.onPostDismiss(this) }
        ArrayList(visibleListeners).forEach { it.onDismiss(this) }
    }

    companion object {
        internal fun findActivity(context: Context?): Activity? {
            var c = context
            while (c != null) {
                if (c is Activity) return c
                c = (c as? ContextWrapper)?.baseContext
            }
            return null
        }
    }
}
