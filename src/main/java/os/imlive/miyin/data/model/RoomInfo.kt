/*
 * Describes a room's id, owner uid, lock and mic settings, tag, images and template type; only
 * unRoomId can be reassigned.
 */
package os.imlive.miyin.data.model

data class RoomInfo(
    val bgUrl: String? = "",
    val locked: Int,
    val name: String? = "",
    val roomId: Long = 0,
    val onMikeType: Int,
    val tag: RoomTag? = null,
    val uid: Int,
    val mikeCntSwitch: Int,
    val coverUrl: String? = "",
    val templateType: Int = 0,
    var unRoomId: Long = 0
)
