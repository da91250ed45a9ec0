/*
 * Asks for a page of a moment's comments after lastId, ten per page by default.
 */
package os.imlive.miyin.ui.dynamic.entity

data class CommentReq(val lastId: Long, val pageSize: Int = 10, val momentId: Long)
