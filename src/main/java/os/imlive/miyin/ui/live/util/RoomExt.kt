/*
 * Decides whether a new room or live screen may be opened by checking, in order,
 * LiveVoiceManager.inRoom, isLivePush, anchorUid and unLiveId, then shows a confirmation dialog,
 * shows a toast, or calls onStart. The checkRoomState that takes title and button texts holds all
 * of that logic, and every other overload only fills in default strings or an empty callback. One
 * top-level dialog reference is shared by all calls. The prepare helpers keep a per-user start
 * flag and a JSON room snapshot in app preferences: save writes the snapshot only while the flag
 * is set, update rewrites it only for a matching room id, and reset clears the flag and can also
 * clear the snapshot.
 */
package os.imlive.miyin.ui.live.util

import android.content.Context
import android.view.Gravity
import androidx.activity.ComponentActivity
import app.image.ToastUtil
import os.imlive.miyin.FloatingApplication
import os.imlive.miyin.R
import os.imlive.miyin.data.model.MyRoomBasic
import os.imlive.miyin.data.model.RoomInfo
import os.imlive.miyin.data.model.manager.UserManager
import os.imlive.miyin.data.repository.AppConfigSharedPreferences
import os.imlive.miyin.kt.toast
import os.imlive.miyin.ui.live.activity.LivePlayActivity
import os.imlive.miyin.ui.live.activity.LiveUnionActivity
import os.imlive.miyin.ui.live.activity.LiveVoiceRoomActivity
import os.imlive.miyin.ui.live.manager.LiveVoiceLinkerManager
import os.imlive.miyin.ui.live.manager.LiveVoiceManager
import os.imlive.miyin.ui.me.info.activity.UserInfoActivity
import os.imlive.miyin.ui.widget.dialog.CommDialog
import os.imlive.miyin.util.GsonTools

/**
 * Holds the last dialog created by checkRoomState so that cancelCheckRoomDialog can reach it from
 * any Context; it is set back to null only inside the confirm callbacks.
 */
var checkRoomDialog: CommDialog? = null

fun Context.cancelCheckRoomDialog() {
    // The dialog is dismissed only when it is visible, and the reference is left non-null
    // afterwards.
    if (checkRoomDialog?.isShowing == true) {
        checkRoomDialog?.dismiss()
    }
}

/**
 * 检查房间状态
 */
fun Context.checkRoomState(
    roomId: Long = -1, exitRoom: Boolean = true,
    content: String, title: String,
    confirmText: String, cancelText: String, onStart: (Boolean) -> Unit = {},
) {
    // Only the final else branch passes true to onStart; every other path passes false, shows a
    // toast, or returns without calling it.
    if (LiveVoiceManager.instance.inRoom) {
        val activity =
            FloatingApplication.getInstance().getActivity(LiveVoiceRoomActivity::class.java)
        // isRoom is captured when the check runs, not when the dialog is later confirmed.
        val isRoom = null != activity && !activity.isFinishing
        // Any differing id, including the default -1, asks for confirmation; the same id skips the
        // dialog.
        if (LiveVoiceManager.instance.unRoomId != roomId) {
            checkRoomDialog = CommDialog(this)
            checkRoomDialog?.showDialogComm({
                checkRoomDialog?.dismiss()
                checkRoomDialog = null
                // If the room activity is gone or exitRoom is false, the voice session is torn
                // down directly; a Context that is not a ComponentActivity passes null there.
                if (exitRoom && isRoom) {
                    activity?.exit()
                } else {
                    LiveVoiceManager.instance.onDestroyLiveVoice(this as? ComponentActivity)
                }
                // A user info screen closes itself after leaving the current room.
                if (this is UserInfoActivity) {
                    this.finish()
                }
                onStart(false)
            }, content, Gravity.CENTER, null, cancelText, confirmText, title, "", null)
        } else {
            // For the same room, an open room activity with a non-zero app unRoomId only gets a
            // toast; otherwise onStart(false) lets the caller reopen it.
            if (FloatingApplication.getInstance().unRoomId != 0L && isRoom) {
                ToastUtil.showToast(R.string.voice_room_current)
            } else {
                onStart(false)
            }
        }
    } else if (FloatingApplication.getInstance().isLivePush) {
        "您当前正在直播".toast()
    } else if (FloatingApplication.getInstance().anchorUid != 0L) {
        // Returns silently, without calling onStart, when no LivePlayActivity is found.
        val activity =
            FloatingApplication.getInstance().getActivity(LivePlayActivity::class.java) ?: return
        checkRoomDialog = CommDialog(this)
        checkRoomDialog?.showDialogComm({
            checkRoomDialog?.dismiss()
            checkRoomDialog = null
            // With the default roomId of -1, the play activity stays open and only onStart(false)
            // runs.
            if (roomId != -1L) {
                FloatingApplication.getInstance().removeWhile(LivePlayActivity::class.java)
                activity.finish()
            }
            onStart(false)
        }, content, Gravity.CENTER, null, cancelText, confirmText, title, "", null)
    } else if (FloatingApplication.getInstance().unLiveId != 0L) {
        val activity =
            FloatingApplication.getInstance().getActivity(LiveUnionActivity::class.java) ?: return
        checkRoomDialog = CommDialog(this)
        checkRoomDialog?.showDialogComm({
            checkRoomDialog?.dismiss()
            checkRoomDialog = null
            // As above, the union activity is closed only when a real room id was given.
            if (roomId != -1L) {
                FloatingApplication.getInstance().removeWhile(LiveUnionActivity::class.java)
                activity.exit()
            }
            onStart(false)
        }, content, Gravity.CENTER, null, cancelText, confirmText, title, "", null)
    } else {
        onStart(true)
    }
}

/**
 * 重置准备启动&退出房间缓存数据
 */
fun resetRoomPrepare(context: Context?, clearRoomInfo: Boolean = false) {
    // A null context does nothing; keys end with myUid so each user has a separate flag and
    // snapshot.
    context?.let {
        AppConfigSharedPreferences.setAppInfoBoolean(
            it,
            "${AppConfigSharedPreferences.ROOM_PREPARE_START}${UserManager.getInstance().myUid}", false
        )
        if (clearRoomInfo) {
            AppConfigSharedPreferences.setAppInfoString(
                it,
                "${AppConfigSharedPreferences.ROOM_PREPARE_ROOM_INFO}${UserManager.getInstance().myUid}", ""
            )
        }
    }
}

/**
 * 保存本地房间准备数据
 */
fun saveRoomPrepareInfo(context: Context?) {
    context?.let {
        val start =
            AppConfigSharedPreferences.getAppInfoBoolean(
                context,
                "${AppConfigSharedPreferences.ROOM_PREPARE_START}${UserManager.getInstance().myUid}",
                false
            )
        // No snapshot is written unless the start flag is true, and a missing flag counts as
        // false.
        if (!start) return
        val saveRoomInfo = MyRoomBasic(
            LiveVoiceManager.instance.name,
            LiveVoiceManager.instance.coverUrl,
            LiveVoiceManager.instance.tagName,
            LiveVoiceManager.instance.unRoomId,
            LiveVoiceManager.instance.bgUrl
        )
        AppConfigSharedPreferences.setAppInfoString(
            context,
            AppConfigSharedPreferences.ROOM_PREPARE_ROOM_INFO + UserManager.getInstance().myUid,
            GsonTools.toJson(saveRoomInfo)
        )
    }
}

/**
 * 房间号一致时更新本地保存的房间数据
 */
fun updateRoomPrepareInfo(context: Context?, info: RoomInfo?) {
    if (info == null) {
        return
    }
    context?.let {
        val value =
            AppConfigSharedPreferences.getAppInfoString(
                context,
                AppConfigSharedPreferences.ROOM_PREPARE_ROOM_INFO + UserManager.getInstance().myUid,
                ""
            )
        // With no stored snapshot there is nothing to update.
        if (value.isNullOrEmpty()) {
            return
        }
        try {
            val savedInfo = GsonTools.fromJson(value, MyRoomBasic::class.java)
            savedInfo?.run {
                // return@run leaves only the run block, so a different room id keeps the stored
                // value unchanged.
                if (unRoomId != info.unRoomId) {
                    return@run
                }
                // Null fields in info are stored as empty strings.
                val saveRoomInfo = MyRoomBasic(
                    info.name ?: "",
                    info.coverUrl ?: "",
                    info.tag?.name ?: "",
                    info.unRoomId,
                    info.bgUrl ?: ""
                )
                AppConfigSharedPreferences.setAppInfoString(
                    context,
                    AppConfigSharedPreferences.ROOM_PREPARE_ROOM_INFO + UserManager.getInstance().myUid,
                    GsonTools.toJson(saveRoomInfo)
                )
            }
        } catch (e: Exception) {
            // Malformed stored JSON is printed and ignored, and the stored value is kept.
            e.printStackTrace()
        }
    }
}

/**
 * The message is chosen in order. If currUserState is 2, the shut message is used. Otherwise any
 * roomId other than -1 uses the quit message. Only otherwise is content used. For example, roomId
 * 5 with state 1 shows voice_room_quit_enter_other and ignores content.
 */
fun Context.checkRoomState(
    roomId: Long = -1,
    exitRoom: Boolean = true,
    content: String, onStart: (Boolean) -> Unit = {},
) = checkRoomState(
    roomId,
    exitRoom,
    if (LiveVoiceLinkerManager.instance.currUserState == 2) getString(R.string.voice_room_shut_enter_other) else if (roomId != -1L) getString(
        R.string.voice_room_quit_enter_other
    ) else content,
    getString(R.string.voice_room_enter_title),
    getString(R.string.voice_room_enter_quick),
    getString(R.string.voice_room_enter_wait),
    onStart
)

/**
 * The default text here reaches the dialog only when roomId is -1 and currUserState is not 2.
 */
fun Context.checkRoomState(
    roomId: Long = -1,
    exitRoom: Boolean = true,
    onStart: (Boolean) -> Unit = {},
) = checkRoomState(
    roomId, exitRoom,
    "是否立即退出当前房间\n并进入直播间？", onStart
)

/**
 * These shorthand overloads pass an empty callback, so the caller gets no onStart result.
 */
fun Context.checkRoomState() = checkRoomState(-1L, true) {}
fun Context.checkRoomState(roomId: Long) = checkRoomState(roomId, true) {}
fun Context.checkRoomState(roomId: Long, content: String) =
    checkRoomState(roomId, true, content) {}

fun Context.checkRoomState(
    roomId: Long,
    content: String,
    title: String,
    confirmText: String,
    cancelText: String
) = checkRoomState(roomId, true, content, title, confirmText, cancelText) {}

fun Context.checkRoomState(roomId: Long, exitRoom: Boolean) =
    checkRoomState(roomId, exitRoom) {}

fun Context.checkRoomState(roomId: Long, exitRoom: Boolean, content: String) =
    checkRoomState(roomId, exitRoom, content) {}

fun Context.checkRoomState(
    roomId: Long,
    exitRoom: Boolean,
    content: String,
    title: String,
    confirmText: String,
    cancelText: String
) = checkRoomState(roomId, exitRoom, content, title, confirmText, cancelText) {}

/**
 * roomId -1 means confirming in the live-play or union branch does not close that activity.
 */
fun Context.checkRoomState(content: String) =
    checkRoomState(-1L, true, content) {}

fun Context.checkRoomState(
    content: String,
    title: String,
    confirmText: String,
    cancelText: String
) =
    checkRoomState(-1L, true, content, title, confirmText, cancelText) {}
