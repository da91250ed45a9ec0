/*
 * Draws a row of small round markers for an anchor-level upgrade. Each updateUI call rebuilds the
 * row from scratch.
 */
package os.imlive.miyin.ui.live.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import os.imlive.miyin.data.im.payload.live.AnchorLevelUpgradeIM

/**
 * The stars of the anchor-level upgrade dialog: one mark per star of the new level, lit up to
 * starNum and dim after it.
 */
class AnchorLevelUpgradeStarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
    }

    fun updateUI(im: AnchorLevelUpgradeIM) {
        // Clears the old markers so that repeated calls do not append to the row.
        removeAllViews()
        // 14dp and 4dp in pixels, e.g. density 3 gives 42 and 12.
        val density = resources.displayMetrics.density
        val size = (14 * density).toInt()
        val gap = (4 * density).toInt()
        // The row always has at least five markers, e.g. starNum 3 gives three gold and two dim,
        // while starNum 7 gives seven gold.
        val total = maxOf(MAX_STARS, im.starNum)
        for (i in 0 until total) {
            val star = View(context)
            star.background = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(if (i < im.starNum) Color.parseColor("#FFC928") else Color.parseColor("#4DFFFFFF"))
            }
            addView(star, LayoutParams(size, size).apply { marginStart = gap; marginEnd = gap })
        }
    }

    companion object {
        private const val MAX_STARS = 5
    }
}
