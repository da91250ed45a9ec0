/*
 * Pairs a Double named process with an Int update type.
 */
package os.imlive.miyin.data.model.event

data class DialogRedPacketUpdateEvent(
    val process: Double,
    val updateType: Int
)
