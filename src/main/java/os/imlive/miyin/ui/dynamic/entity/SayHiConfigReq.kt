/*
 * Wraps a list of SayHiRemote items, the reduced form SayHi.toRemote returns.
 */
package os.imlive.miyin.ui.dynamic.entity

data class SayHiConfigReq(
    val list: List<SayHiRemote>
)
