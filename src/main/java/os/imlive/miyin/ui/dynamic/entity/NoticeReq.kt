/*
 * Asks for a page of notices after lastId, by default 20 items.
 */
package os.imlive.miyin.ui.dynamic.entity

data class NoticeReq(
	val lastId: Long,
	val pageSize: Int = 20
)
