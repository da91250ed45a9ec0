/*
 * Carries a module, a type and ids, with tid defaulting to zero.
 */
package os.imlive.miyin.data.http.param

data class LiveInteractionParam(
    val module: String,
    val type: String,
    val unModuleId: Long,
    val tid: Long = 0
)
