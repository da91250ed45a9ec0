/*
 * Carries a single Int named taskSkip; nothing here interprets it.
 */
package os.imlive.miyin.data.model.event

data class DialogRedPacketResumeEvent(
    val taskSkip: Int
)
