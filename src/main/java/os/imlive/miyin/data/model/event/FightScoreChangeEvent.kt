/*
 * Wraps an optional RoomFightScoreChangeIM; obtain builds one from a RoomFightInfo snapshot by
 * copying both team scores, the popular and MVP users and the remaining time, with a fixed
 * trailing 0.
 */
package os.imlive.miyin.data.model.event

import os.imlive.miyin.data.im.payload.live.RoomFightScoreChangeIM
import os.imlive.miyin.data.model.RoomFightInfo

/**
 * change is a nullable var, so holders can replace or clear it after construction.
 */
data class FightScoreChangeEvent(
    var change: RoomFightScoreChangeIM?,
) {
    companion object {
        @JvmStatic
        fun obtain(roomFightInfo: RoomFightInfo): FightScoreChangeEvent {
            return FightScoreChangeEvent(
                RoomFightScoreChangeIM(
                    roomFightInfo.blueTeamScore,
                    roomFightInfo.redTeamScore,
                    roomFightInfo.popularUser,
                    roomFightInfo.mvpUser,
                    roomFightInfo.remainTime,
                    0
                )
            )
        }
    }
}
