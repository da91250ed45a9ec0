/*
 * Request body that names a single comment by its id.
 */
package os.imlive.miyin.ui.dynamic.entity

data class CommentIdReq(val commentId: Long)
