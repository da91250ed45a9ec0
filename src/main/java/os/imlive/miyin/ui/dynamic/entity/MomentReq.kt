/*
 * Asks for a page after lastId, by default 20 items, optionally for targetUuid.
 */
package os.imlive.miyin.ui.dynamic.entity

data class MomentReq(
	val lastId: Long,
	val pageSize: Int = 20,
	val targetUuid: Long?
)
