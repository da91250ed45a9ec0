@file:JvmName("ViewExt")

package common.android.view.click.ext

import android.view.View

/**
 * Click listener that ignores taps coming within interval milliseconds of the last one taken.
 */
fun View.clickDebounce(interval: Long = 500L, action: (View) -> Unit) {
    var last = 0L
    setOnClickListener {
        val now = System.currentTimeMillis()
        if (now - last >= interval) {
            last = now
            action(it)
        }
    }
}
