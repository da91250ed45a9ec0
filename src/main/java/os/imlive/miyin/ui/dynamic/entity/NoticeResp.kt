/*
 * Carries a nullable list of notices with lastId and pageSize.
 */
package os.imlive.miyin.ui.dynamic.entity

data class NoticeResp(
        val lastId: Long,
        val notices: List<Notice>?,
        val pageSize: Int
)
