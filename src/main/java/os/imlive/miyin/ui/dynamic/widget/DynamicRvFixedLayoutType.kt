/*
 * A two-argument function that ignores both arguments and returns the layout passed to its
 * constructor.
 */
package os.imlive.miyin.ui.dynamic.widget

import kotlin.jvm.functions.Function2

class DynamicRvFixedLayoutType(private val layout: Int) : Function2<Any, Int, Int> {

    override fun invoke(p1: Any, p2: Int): Int = layout
}
