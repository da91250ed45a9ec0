/*
 * Describes a message bubble in which only using can change and bubbleKey and reviewUrl may be
 * null.
 */
package os.imlive.miyin.data.http.param

data class MsgBubble(
    val bubbleKey: String?,
    val inDefault: Boolean,
    val owned: Boolean,
    val reviewUrl: String?,
    val type: Int,
    var using: Boolean,
    val name: String
)
