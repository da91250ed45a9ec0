/*
 * Keeps the voice room the user is currently in as one shared instance, reachable through
 * `instance` or `getInstance()`. Most getters read through the nullable `liveVoiceEntryData` and
 * fall back to an empty string, null, false or 1 when no room is loaded. Changes to `roomMode` are
 * pushed to every registered listener. `onDestroyLiveVoice` shuts the room down in a fixed order:
 * it leaves the seat or queue, unsubscribes the room topic, destroys Agora, tears down the related
 * managers, and finally clears this manager's own state.
 */
package os.imlive.miyin.ui.live.manager

import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import os.imlive.miyin.FloatingApplication
import os.imlive.miyin.data.im.topic.TopicSubscriber
import os.imlive.miyin.data.model.LiveVoiceEntryData
import os.imlive.miyin.data.model.RoomTag
import os.imlive.miyin.data.model.UserBase
import os.imlive.miyin.data.model.manager.UserManager
import os.imlive.miyin.pusher.agora.AgoraVoiceRoomAgent
import os.imlive.miyin.ui.MainActivity
import os.imlive.miyin.ui.live.activity.LiveVoiceRoomActivity
import os.imlive.miyin.ui.live.dialog.PromoviewDialogQueue
import os.imlive.miyin.ui.live.fragment.VoiceRoomMessageFragment
import os.imlive.miyin.ui.live.util.resetRoomPrepare
import os.imlive.miyin.ui.widget.dialog.CommDialog
import os.imlive.miyin.vm.RoomViewModel

/**
 * 语音房间管理类
 */
class LiveVoiceManager {
    /**
     * Holds the single instance and the room-mode callbacks. They are kept here so that both the
     * companion accessors and the `roomMode` setter reach the same objects.
     */
    object HolderInstance {
        val instance = LiveVoiceManager()
        val roomModeListener = arrayListOf<(Int) -> Unit>()
    }

    companion object {

        val instance: LiveVoiceManager @JvmName("instance") get() = HolderInstance.instance
        fun getInstance(): LiveVoiceManager = HolderInstance.instance

    }

    var isMuteVolume = false
    var datingTimeList: MutableList<Int> = ArrayList()
    var fightTimeList: MutableList<Int> = ArrayList()
    var headwearUrlMap: HashMap<Int, String> = HashMap()

    fun clearHeadwearUrlMap() {
        headwearUrlMap.clear()
    }

    var roomMode = 0
        set(value) {
            // Every listener is called on every assignment, even when the value does not change.
            field = value
            HolderInstance.roomModeListener.forEach {
                it(roomMode)
            }
        }

    /**
     * Clearing the entry data makes `inRoom` false and sends every getter back to its fallback
     * value.
     */
    fun onDestroy() {
        isMuteVolume = false
        liveVoiceEntryData = null
    }

    var liveVoiceEntryData: LiveVoiceEntryData? = null
    
    val bgUrl: String get() {
        return liveVoiceEntryData?.room?.bg?.bgUrl ?: ""
    }

    val coverUrl: String get() {
        return liveVoiceEntryData?.room?.coverUrl ?: ""
    }

    fun getGameDesc(): String {
        return liveVoiceEntryData?.room?.gameDesc ?: ""
    }

    val inRoom: Boolean get() {
        return liveVoiceEntryData != null
    }

    fun getMikeType(): Int {
        // With no room loaded this returns 1, which `isLinkerFreeMode` treats as free-mic mode.
        return liveVoiceEntryData?.room?.config?.onMikeType ?: 1
    }



    val name: String get() {
        return liveVoiceEntryData?.room?.roomName ?: ""
    }

    /**
     * 获取房间房主
     */
    val roomUserInfo: UserBase? get() {
        return liveVoiceEntryData?.room?.masterUser
    }

    val tagName: String get() {
        return liveVoiceEntryData?.room?.tag?.name ?: ""
    }

    fun getTap(): RoomTag? {
        return liveVoiceEntryData?.room?.tag
    }

    fun getUnRoomId(): Long {
        // Falls back to the application-level id when no entry data or room is loaded.
        val unRoomId = liveVoiceEntryData?.room?.unRoomId ?: FloatingApplication.getInstance().unRoomId
        // Room data resolved to 0 while the application still holds a non-zero id, for example
        // room.unRoomId = 0 and app id = 5. In that case a single-button dialog is built for
        // `LiveVoiceRoomActivity`, and its confirm button finishes the activity. The 0 is still
        // returned.
        if (unRoomId == 0L && FloatingApplication.getInstance().unRoomId != 0L) {
            val activity = FloatingApplication.getInstance().getActivity()
            if (activity is LiveVoiceRoomActivity) {
                CommDialog.Builder(activity).setTitle("房间数据异常，请退出后重进")
                        .setConfirmBtnText("确定")
                        .setConfirmClickListener {
                            activity.finish()
                        }
                        .setShowMultiButton(false).build()
            }
        }
        return unRoomId
    }

    val unRoomId: Long @JvmName("unRoomId") get() = getUnRoomId()

    /**
     * 是否带管理权限（房主和管理员）
     */
    fun isAdmin(): Boolean = isAdminRole() || isMasterRole()

    /**
     * 是否是管理员
     */
    fun isAdminRole(): Boolean {
        // The elvis operator binds tighter than ==, so a null role compares as "" and gives false.
        return liveVoiceEntryData?.room?.role ?: "" == "ADMIN"
    }

    /**
     * 是否是听众
     */
    fun isAudienceRole(): Boolean = !isAdmin()

    /**
     * 当前用户是否禁言
     */
    fun isForbidden(): Boolean {
        return liveVoiceEntryData?.isForbidden() ?: false
    }

    /**
     * 设置当前用户是否禁言
     */
    fun setForbidden(forbidden: Boolean) {
        liveVoiceEntryData?.setForbidden(forbidden)
    }

    /**
     * 是否自由麦模式
     */
    fun isLinkerFreeMode(): Boolean {
        // Missing config counts as mike type 1, so free mode is reported as true.
        val mikeType = liveVoiceEntryData?.room?.config?.onMikeType ?: 1

        return mikeType == 1;
    }

    /**
     * 是否是房主
     */
    fun isMasterRole(): Boolean {
        return liveVoiceEntryData?.room?.role ?: "" == "MASTER"
    }

    /**
     * Lets Java callers omit the activity. In that case the seat or queue requests are skipped,
     * but the rest of the teardown still runs.
     */
    @JvmOverloads
    fun onDestroyLiveVoice(activity: ComponentActivity? = null) {
        if (activity != null) {
            val viewModel by activity.viewModels<RoomViewModel>()
            when (LiveVoiceLinkerManager.instance.userCurrState) {
                // State 2 means the user holds a seat: the Agora link is dropped first, then a
                // seat-down request is sent with the user's seat index.
                2 -> {
                    LiveVoiceLinkerManager.instance.linkerDownAgoraHandle()
                    viewModel.linkerDownSeat(
                        true,
                        UserManager.getInstance().myUid,
                        LiveVoiceLinkerManager.instance.getMySeatIndex(),
                        getUnRoomId()
                    ).observe(activity) {
                    }
                }
                // State 1 means the user is queued for a mic: the queue entry is cancelled, and
                // the state returns to 0 only if the request succeeds.
                1 -> {
                    viewModel.linkerCancelSortMike(getUnRoomId())
                        .observe(activity) { request ->
                            if (request.succeed()) {
                                LiveVoiceLinkerManager.instance.userCurrState = 0
                            }
                        }
                }
                else -> {}
            }
        }
        val msgFragment = VoiceRoomMessageFragment.get()
        msgFragment?.setCurrState(2)
        val mainActivity = FloatingApplication.getInstance().getActivity(MainActivity::class.java)
        mainActivity?.hideFloatView()

        // This must run before `onDestroy()` below. `getUnRoomId` still reads `liveVoiceEntryData`
        // at this point, and it would be null after the clear.
        TopicSubscriber.unsubRoomTopic(instance.getUnRoomId())
        AgoraVoiceRoomAgent.getInstance().destoryAgora()

        LiveVoiceLinkerManager.instance.onDestroy()
        PromoviewDialogQueue.Holder.instance.onDestroy()
        LiveVoiceUserManager.instance.onDestroy()
        LiveVoiceIndicatorManager.instance.onDestroy()
        resetRoomPrepare(activity)
        // Runs last so that every earlier step can still see the room data.
        onDestroy()
    }

    fun onBackgroundLiveVoice() {

    }


    /**
     * 更新管理员
     * @param admin Boolean
     */
    fun updateAdminRole(admin: Boolean) {
        // Only rewrites a role that is already set. Passing false writes "AUDIENCE" whatever the
        // role was.
        if (liveVoiceEntryData?.room?.role != null) {
            liveVoiceEntryData?.room?.role = if (admin) "ADMIN" else "AUDIENCE"
        }
    }

    fun updateMikeType(mikeType: Int) {
        // These update methods change the loaded entry data in place and do nothing when no room
        // or config is present.
        liveVoiceEntryData?.room?.config?.onMikeType = mikeType
    }

    fun updateName(name: String) {
        liveVoiceEntryData?.room?.roomName = name
    }

    fun updateTag(tag: RoomTag) {
        liveVoiceEntryData?.room?.tag = tag
    }
}
