/*
 * One page of comments; the list may be null and total defaults to zero.
 */
package os.imlive.miyin.ui.dynamic.entity

data class CommentResp(
		val lastId: Long,
		val comments: List<Comment>?,
		val pageSize: Int,
		val total: Int = 0
)
