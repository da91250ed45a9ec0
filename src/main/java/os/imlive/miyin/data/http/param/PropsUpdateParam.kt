/*
 * Carries a prop id together with a status value.
 */
package os.imlive.miyin.data.http.param

data class PropsUpdateParam(
    val id: Long,
    val status: Int

)
