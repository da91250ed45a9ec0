package os.imlive.miyin.ui.live.widget.voice

import os.imlive.miyin.data.model.UserBase

/**
 * One seat of a voice room, as /room/getSeatUserInfo and the seat-list IM messages carry it:
 * the seat's index, the user on it (null when empty), its state flags, the seat's love value,
 * the crown and couple marks, the voice animation to show over it, and the close flag the bottom
 * menu sets after its mike request succeeds.
 */
data class VoiceLinkerItemBean(
    var index: Int = 0,
    var user: UserBase? = null,
    var isAnchorSeat: Boolean = false,
    var isNoneSeat: Boolean = false,
    var isLockSeat: Boolean = false,
    var isCloseMike: Boolean = false,
    var isCloseMikeSeat: Boolean = false,
    var isMuteTall: Boolean = false,
    var isManager: Boolean = false,
    var mute: Int = 0,
    var forbid: Int = 0,
    var value: Long = 0L,
    var coupleUid: Long? = null,
    var heartbeatCrown: Boolean = false,
    var heartbeatCrownUrl: String? = null,
    var voicePush: Boolean = false,
    var animation: RoomDynamicAnimation? = null,
    var close: Int = 0
)
