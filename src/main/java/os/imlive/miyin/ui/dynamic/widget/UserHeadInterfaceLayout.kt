/*
 * Returns the same layout id for every model and position given.
 */
package os.imlive.miyin.ui.dynamic.widget

class UserHeadInterfaceLayout(private val layout: Int) : Function2<Any, Int, Int> {
    override fun invoke(p1: Any, p2: Int): Int {
        return layout
    }
}
