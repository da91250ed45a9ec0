/*
 * Names which of four fixed dialog kinds was dismissed.
 */
package os.imlive.miyin.data.model.event

data class DialogDismissEvent(
    val dialogType: DialogType
) {
    enum class DialogType{
        BLIND_DATE_RELATION,
        ROOM_FIGHT_RESULT,
        COOPERATION_RESULT_NEXT,
        RED_PACKET,
    }
}
