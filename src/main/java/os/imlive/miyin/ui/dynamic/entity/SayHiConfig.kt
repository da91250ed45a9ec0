/*
 * Groups SayHi items with an enabled flag and a status code.
 */
package os.imlive.miyin.ui.dynamic.entity

data class SayHiConfig(
    val list: List<SayHi>,
    val enabled: Boolean,
    val status: Int
)
