/*
 * Holds a user id and a follow flag, with data-class equality, copy and toString.
 */
package os.imlive.miyin.ui.dynamic.widget

data class DynamicFocusRefreshEvent(
    val uid: Long,
    val follow: Boolean
)
