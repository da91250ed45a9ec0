/*
 * Response data with a tip flag, an amount and a remark, all defaulted.
 */
package os.imlive.miyin.data.model

data class ConsumeLimitResp(
    val isTip: Boolean = false,
    val amount: Long = 0,
    val remark: String = ""
)
