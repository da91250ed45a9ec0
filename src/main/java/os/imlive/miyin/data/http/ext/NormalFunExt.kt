/*
 * Looks up a user and follows them into the room they are in. A loading dialog covers the
 * UserViewModel fetch. On success, the entry origin is recorded before a live stream or a party
 * room is opened.
 */
package os.imlive.miyin.data.http.ext

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import os.imlive.miyin.mvvm.app.ext.dismissLoadingExt
import os.imlive.miyin.mvvm.app.ext.showLoadingExt
import os.imlive.miyin.ui.live.EnterInfo
import os.imlive.miyin.ui.live.EnterLiveUtils
import os.imlive.miyin.ui.live.EnterOriginType
import os.imlive.miyin.ui.live.activity.LiveVoiceRoomActivity
import os.imlive.miyin.ui.live.EnterInfoCollectKt.setCurrOriginInfo
import os.imlive.miyin.vm.UserViewModel

fun AppCompatActivity.followEntryRoom(userId: Long, originType: EnterOriginType) {
    showLoadingExt("正在跟随进房")
    // The ViewModel is scoped to this activity, and the LiveData is observed with the activity as
    // lifecycle owner. The loading dialog is dismissed before the result is checked, so it closes
    // whether the fetch succeeds or fails.
    ViewModelProvider(this).get(UserViewModel::class.java).fetchUserInfo(userId).observe(this) {
        dismissLoadingExt()
        if (it.succeed()) {
            it.data?.let { userInfo ->
                //直播
                userInfo.subScribeLiveInfo?.let { liveInfo ->
                    setCurrOriginInfo(EnterInfo(originType, userId))
                    // Type 2 is entered by liveId through enterLiveUnion, and any other type is
                    // opened for playback by uuid.
                    if (liveInfo.type == 2) {
                        EnterLiveUtils.enterLiveUnion(this, liveInfo.liveId)
                    } else {
                        EnterLiveUtils.enterLivePlay(this, this, liveInfo.uuid)
                    }
                }

                //派对房
                userInfo.subScribeRoomInfo?.let { room ->
                    setCurrOriginInfo(EnterInfo(originType, userId))
                    LiveVoiceRoomActivity.start(this, room.unRoomId)
                }
            }
        }
    }
}
