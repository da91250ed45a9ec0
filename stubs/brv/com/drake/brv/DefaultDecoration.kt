// Stand-in for BRV (com.drake.brv): DefaultDecoration, a divider drawn from a drawable between rows and/or columns.
package com.drake.brv

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.annotaion.DividerOrientation

/**
 * HORIZONTAL puts the divider below each row, VERTICAL to the right of each column, GRID both
 * (not after the last column or row of a grid).
 */
class DefaultDecoration(private val context: Context) : RecyclerView.ItemDecoration() {

    var orientation: DividerOrientation = DividerOrientation.HORIZONTAL

    private var divider: Drawable? = null

    fun setDrawable(@DrawableRes drawable: Int) {
        divider = ContextCompat.getDrawable(context, drawable)
    }

    private fun size(d: Drawable, horizontalGap: Boolean): Int {
        val s = if (horizontalGap) d.intrinsicHeight else d.intrinsicWidth
        return if (s > 0) s else 1
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val d = divider ?: return
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val count = parent.adapter?.itemCount ?: 0
        val lm = parent.layoutManager
        when (orientation) {
            DividerOrientation.HORIZONTAL -> if (position < count - 1) outRect.bottom = size(d, true)
            DividerOrientation.VERTICAL -> if (position < count - 1) outRect.right = size(d, false)
            DividerOrientation.GRID -> {
                val span = (lm as? GridLayoutManager)?.spanCount ?: 1
                val column = position % span
                val lastRowStart = count - 1 - (count - 1) % span
                if (column < span - 1) outRect.right = size(d, false)
                if (position < lastRowStart) outRect.bottom = size(d, true)
            }
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val d = divider ?: return
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val offsets = Rect()
            parent.getDecoratedBoundsWithMargins(child, offsets)
            val bottomGap = offsets.bottom - child.bottom
            val rightGap = offsets.right - child.right
            if (bottomGap > 0) {
                d.setBounds(child.left, child.bottom, child.right + rightGap, child.bottom + bottomGap)
                d.draw(canvas)
            }
            if (rightGap > 0) {
                d.setBounds(child.right, child.top, child.right + rightGap, child.bottom)
                d.draw(canvas)
            }
        }
    }
}
