/*
 * Holds a cover URL, a name, a module and two module ids, all immutable.
 */
package os.imlive.miyin.data.http.param

data class LiveRedPacketTurningList(
    val coverUrl: String,
    val module: String,
    val moduleId: Long,
    val unModuleId: Long,
    val name: String
)
