/*
 * Holds where a live room entry came from, plus a follow id and mutable extra text.
 */
package os.imlive.miyin.ui.live

data class EnterInfo(val origin: EnterOriginType, val followId: Long = 0, var spareInfo: String = "")
