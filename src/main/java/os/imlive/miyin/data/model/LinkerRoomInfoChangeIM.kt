/*
 * Immutable value that pairs a RoomInfo with changeType, text, textOrigin and templateType.
 */
package os.imlive.miyin.data.model

data class LinkerRoomInfoChangeIM(
    val changeType: String,
    val text: String,
    val roomInfo: RoomInfo,
    val textOrigin: String,
    val templateType: Int
)
