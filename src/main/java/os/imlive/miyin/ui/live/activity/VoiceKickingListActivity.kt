package os.imlive.miyin.ui.live.activity

import os.imlive.miyin.FloatingApplication
import os.imlive.miyin.ui.live.manager.LiveVoiceManager

/**
 * 被踢出者列表: the users kicked out of the current voice room (/room/config/listForbidByType
 * with forbidType KICK); revoking one lets them enter again (/room/config/delete/kickRoom).
 * The muted-users screen over another list.
 */
class VoiceKickingListActivity : VoiceForbidTalkListActivity() {

    override val forbidType = "KICK"
    override val listTitle = "被踢出者列表"

    override fun revoke(uid: Long) {
        roomViewModel.deleteRoomKick(uid, LiveVoiceManager.instance.unRoomId).observe(this) { response ->
            if (response.succeed()) fetchList()
            FloatingApplication.getInstance().showToast(response.msg)
        }
    }
}
