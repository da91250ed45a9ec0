/*
 * Groups Obtain records into an obtained list and an unobtained list.
 */
package os.imlive.miyin.data.http.param

data class PropsDateParam(
    val obtainList: List<Obtain>,
    val unObtainList: List<Obtain>

)
