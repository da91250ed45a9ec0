/*
 * Pairs reply content with a momentId and a nullable commentId.
 */
package os.imlive.miyin.ui.dynamic.entity

data class ReplyCommentReq(
        val commentId: Long?,
        val content: String,
        val momentId: Long
)
