// Stand-in for BRV (com.drake.brv): PageRefreshLayout, a pull-to-refresh layout that counts pages from startIndex
// (built on androidx SwipeRefreshLayout: the served SmartRefreshLayout 2.0.5 is compiled against android.support).
package com.drake.brv

import android.content.Context
import android.util.AttributeSet
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

open class PageRefreshLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SwipeRefreshLayout(context, attrs) {

    /** The page the next load asks for; refreshing starts again from startIndex. */
    var index = startIndex

    companion object {
        /** The number of the first page, for every PageRefreshLayout. */
        var startIndex = 1
    }
}
