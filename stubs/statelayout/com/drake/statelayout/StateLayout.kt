// Stand-in for StateLayout (com.drake.statelayout): StateLayout, a FrameLayout that switches between its content
// (the children it was inflated with) and an empty view.
package com.drake.statelayout

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.LayoutRes

open class StateLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /** This layout's own empty layout; NO_ID falls back to StateConfig.emptyLayout. */
    @LayoutRes
    var emptyLayout: Int = View.NO_ID

    private val contentViews = ArrayList<View>()
    private var emptyView: View? = null
    private var emptyViewLayout: Int = View.NO_ID
    private var onEmpty: (View.(Any?) -> Unit)? = null

    /** The state shown: true while the empty view is up. */
    var isEmptyShown = false
        private set

    override fun onFinishInflate() {
        super.onFinishInflate()
        for (i in 0 until childCount) contentViews.add(getChildAt(i))
    }

    /** [block] runs on the empty view, with the tag given to showEmpty, each time it is shown. */
    fun onEmpty(block: View.(tag: Any?) -> Unit): StateLayout {
        onEmpty = block
        return this
    }

    private fun content(): List<View> {
        if (contentViews.isEmpty()) {
            for (i in 0 until childCount) getChildAt(i).takeIf { it !== emptyView }?.let { contentViews.add(it) }
        }
        return contentViews
    }

    /** Hides the content and shows the empty layout. */
    @JvmOverloads
    fun showEmpty(tag: Any? = null) {
        val content = content()
        val layout = if (emptyLayout != View.NO_ID) emptyLayout else StateConfig.emptyLayout
        if (layout != View.NO_ID && (emptyView == null || emptyViewLayout != layout)) {
            emptyView?.let { removeView(it) }
            emptyView = LayoutInflater.from(context).inflate(layout, this, false).also { addView(it) }
            emptyViewLayout = layout
        }
        content.forEach { it.visibility = View.GONE }
        isEmptyShown = true
        emptyView?.let {
            it.visibility = View.VISIBLE
            onEmpty?.invoke(it, tag)
        }
    }

    /** Hides the empty view and shows the content. */
    @JvmOverloads
    fun showContent(tag: Any? = null) {
        content().forEach { it.visibility = View.VISIBLE }
        emptyView?.visibility = View.GONE
        isEmptyShown = false
    }
}
