package os.imlive.miyin.ui.dynamic.entity

/**
 *
 * {"commentId":10000902319585,"like":true}
 */

data class LikeComment(val like: Boolean, val commentId: Long)
