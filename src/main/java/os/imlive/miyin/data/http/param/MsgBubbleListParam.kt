/*
 * Pairs a module string with a numeric unModuleId, and both are required.
 */
package os.imlive.miyin.data.http.param

data class MsgBubbleListParam(
    val module: String,
    val unModuleId: Long
)
