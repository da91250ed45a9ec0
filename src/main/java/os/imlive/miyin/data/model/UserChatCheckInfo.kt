/*
 * Carries a chat amount, message content, a free flag, tips and a VIP URL.
 */
package os.imlive.miyin.data.model

data class UserChatCheckInfo(
    val chatAmount: Int,
    val content: String,
    val free: Boolean,
    val tips: String,
    val vipUrl: String
)
