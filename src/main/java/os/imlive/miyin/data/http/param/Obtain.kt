/*
 * Describes one headwear prop; only status and isClick can change after construction, and isClick
 * starts false.
 */
package os.imlive.miyin.data.http.param

data class Obtain (
    val effective: Int,
    val expireTime: Long,
    val headwearId: Long,
    val id: Long,
    val linkUrl: String,
    val price: Int,
    val remark: String,
    var status: Int,
    val type: Int,
    val url: String,
    val wearName: String,
    var isClick: Boolean = false
)
