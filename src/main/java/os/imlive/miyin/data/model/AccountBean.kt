/*
 * Account profile snapshot with identity, avatar, levels, an end time and visibility flags. It
 * implements Serializable, and every field is a String, Long, Int or Boolean.
 */
package os.imlive.miyin.data.model

import java.io.Serializable

data class AccountBean(
        val app: String,
        val canUseHide: Boolean,
        val glamourLevel: Int,
        val head: String,
        val isHideUser: Boolean,
        val isTrueLove: Boolean,
        val name: String,
        val endTime: Long,
        val richLevel: Int,
        val shortId: Long,
        val uid: Long
): Serializable
