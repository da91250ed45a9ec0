/*
 * Wraps one RedpacDetailResp so it travels as a single value.
 */
package os.imlive.miyin.data.model.event

import os.imlive.miyin.data.http.param.RedpacDetailResp

data class DialogRedPacketDetailEvent(
    val resp: RedpacDetailResp
)
