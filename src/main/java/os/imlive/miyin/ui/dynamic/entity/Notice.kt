/*
 * A notice tied to a momentId and commentId, with optional content and user.
 */
package os.imlive.miyin.ui.dynamic.entity

import os.imlive.miyin.data.model.UserBase

data class Notice(
    val commentId: Long,
    val content: String?,
    val createTime: Long,
    val momentId: Long,
    val type: Int,
    val userInfo: UserBase?
)
