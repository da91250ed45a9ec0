package common.base.app.base.ext

import android.view.View

/**
 * Shows the view when the condition holds, otherwise takes it out of the layout (GONE).
 */
fun View.visibleIf(condition: Boolean) {
    visibility = if (condition) View.VISIBLE else View.GONE
}
