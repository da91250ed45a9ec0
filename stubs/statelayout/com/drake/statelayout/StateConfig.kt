// Stand-in for StateLayout (com.drake.statelayout): StateConfig, the global defaults of every StateLayout.
package com.drake.statelayout

import android.view.View
import androidx.annotation.LayoutRes

object StateConfig {
    /** The layout a StateLayout shows for showEmpty() when it has none of its own; NO_ID shows none. */
    @LayoutRes
    @JvmStatic
    var emptyLayout: Int = View.NO_ID
}
