/*
 * Keeps the local user's voice-room seat state as one shared instance: the seat list, the user's
 * link and mic states, push mode and whether seat values are shown. Seat messages come in through
 * replaceLinkerList, roomPushReplace and the update methods. Each one rewrites linkerList, sets
 * the Agora client role and per-uid remote audio mutes through AgoraVoiceRoomAgent, and then
 * notifies two sets of listeners. Taking a seat starts a repeating IM heartbeat, leaving a seat
 * stops it, and onDestroy resets the fields. A seat in push mode is also handled under a second
 * stream id, made by writing "10" in front of its uid.
 */
package os.imlive.miyin.ui.live.manager

import android.util.Log

import com.lorbevia.im.mqtt.protocol.topic.Topic

import io.agora.rtc.IRtcEngineEventHandler

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import os.imlive.miyin.data.im.IMClient
import os.imlive.miyin.data.im.payload.live.RoomFightPart
import os.imlive.miyin.data.im.payload.live.RoomPushReplace
import os.imlive.miyin.data.im.payload.live.RoomSeatValueList
import os.imlive.miyin.data.im.topic.live.RoomVoiceHeartbeatTopic
import os.imlive.miyin.data.model.UserBase
import os.imlive.miyin.data.model.manager.UserManager
import os.imlive.miyin.pusher.agora.AgoraVoiceRoomAgent
import os.imlive.miyin.ui.live.widget.voice.VoiceLinkerItemBean

import app.image.ToastUtil


/**
 * State is plain mutable fields with no synchronization; the heartbeat callbacks run on the main
 * thread.
 */
class LiveVoiceLinkerManager {

    @Retention(AnnotationRetention.SOURCE)
    annotation class UserLinkerMikeState

    @Retention(AnnotationRetention.SOURCE)
    annotation class UserLinkerState


    /**
     * onLinkerChanger fires after list, mic or value changes. onlyHeadwearthChange comes only from
     * updateLinkerHeadwearth, and onlyFocusLinkChange only from replaceLinkerList.
     */
    interface OnLinkerChangerListener {
        fun onLinkerChanger()
        fun onlyHeadwearthChange()//只管理头饰变更

        fun onlyFocusLinkChange() //只管理关注腕位的变更
    }

    /**
     * Holds the single eagerly built instance and the state constants: link none=0, wait=1,
     * linked=2, and mic open=0, closed=1. replaceLinkerList compares the mic values directly with
     * a seat's mute field.
     */
    object HolderInstance {
        val instance = LiveVoiceLinkerManager()

        @UserLinkerState
        const val linkerStateNone = 0

        @UserLinkerState
        const val linkerStateWait = linkerStateNone + 1

        @UserLinkerState
        const val linkerStateLinker = linkerStateWait + 1

        @UserLinkerMikeState
        const val linkerOpenMicro = 0

        @UserLinkerMikeState
        const val linkerCloseMicro = linkerOpenMicro + 1
    }

    /**
     * Subscription of the running heartbeat; linkerUpAgoraHandle treats null or disposed as "not
     * running".
     */
    private var disposable: Disposable? = null

    /**
     * Writing this public property directly notifies nobody; setCurrUserState notifies listeners,
     * but only on a real change.
     */
    var userCurrState = HolderInstance.linkerStateNone

    private var userCurrMikeState = HolderInstance.linkerOpenMicro

    /**
     * Push mode of my own seat; only replaceLinkerList and roomPushReplace set it, and onDestroy
     * clears it.
     */
    var voicePush = false
        private set

    private val onLinkerStateChangerListenerList = mutableListOf<OnUserLinkerStateChangerListener>()
    var onLinkerChangerListener = mutableListOf<OnLinkerChangerListener>()
    var userImgLocalList = mutableListOf<IntArray>()

    /**
     * replaceLinkerList swaps the whole reference, so anyone holding the old list keeps the old
     * seats. A seat's position and its index field are separate: is2Or5SeatIndex and
     * isMasterSeatIndex use position, while the other lookups use index.
     */
    var linkerList = mutableListOf<VoiceLinkerItemBean>()
        private set

    /**
     * The mic and link callbacks fire only when the value changes; the push callback fires every
     * time push-on is reported for my seat.
     */
    interface OnUserLinkerStateChangerListener {
        fun onMicroStateChanger(
            @UserLinkerMikeState mike: Int
        )

        fun onLinkerStateChanger(
            @UserLinkerState state: Int
        )

        fun onMicroModifyChanger(voicePush: Boolean)//只收口是否通过电脑助手修改的变更
    }


    //是否显示座位上用户的数值
    var seatValueShow = true
        private set

    /**
     * getInstance and the instance property return the same HolderInstance object, so Java and
     * Kotlin callers share one state.
     */
    companion object {
        fun getInstance(): LiveVoiceLinkerManager {
            return HolderInstance.instance
        }
        val instance: LiveVoiceLinkerManager @JvmName("instance") get() = HolderInstance.instance
    }

    /**
     * Sends a heartbeat topic for the current room and my uid every 9 seconds on the main thread;
     * the first send comes 9 seconds after the call, not at once. Any earlier timer is disposed
     * first, so only one runs.
     */
    fun startLinkerHeaderIM() {
        disposable?.dispose()
        disposable =
            Observable.interval(9, TimeUnit.SECONDS).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe {
                val topic: Topic =
                    RoomVoiceHeartbeatTopic(
                        LiveVoiceManager.getInstance().getUnRoomId(),
                        UserManager.getInstance()
                            .getMyUid()
                    )
                IMClient.send(topic, topic.literal)

            }
    }

    /**
     * Disposes the subscription but keeps the reference, so isDisposed becomes true and a later
     * linkerUpAgoraHandle starts a fresh heartbeat.
     */
    fun endLinkerHeaderIM() {
        disposable?.dispose()
    }

    //用户连麦声网操作处理
    fun linkerUpAgoraHandle(channel: String, uid: Int) {
        // Resets the mic state without notifying anyone; replaceLinkerList then calls closeMicro
        // or openMicro, whose change check compares against this reset value.
        userCurrMikeState = HolderInstance.linkerOpenMicro

        AgoraVoiceRoomAgent.getInstance().rtcEngine().setClientRole(IRtcEngineEventHandler.ClientRole.CLIENT_ROLE_BROADCASTER)


        setCurrUserState(HolderInstance.linkerStateLinker)

        // Starts the heartbeat only when it is not already running, because replaceLinkerList
        // calls this on every list replacement that contains our own seat.
        if (disposable?.isDisposed != false) {
            startLinkerHeaderIM()
        }
    }

    /**
     * Makes the engine an audience, marks me unlinked and stops the heartbeat; the mic state is
     * left as it was.
     */
    fun linkerDownAgoraHandle() {
        AgoraVoiceRoomAgent.getInstance().rtcEngine().setClientRole(IRtcEngineEventHandler.ClientRole.CLIENT_ROLE_AUDIENCE)


        setCurrUserState(HolderInstance.linkerStateNone)
        endLinkerHeaderIM()
    }

    /**
     * Writes the fields directly, so no listener is told; the listeners, seatValueShow and the
     * engine role are kept.
     */
    fun onDestroy() {
        endLinkerHeaderIM()
        userCurrState = HolderInstance.linkerStateNone
        userCurrMikeState = HolderInstance.linkerOpenMicro
        voicePush = false
        linkerList.clear()
    }

    /**
     * A listener already in the list (by equals) is not added again, so it still gets one callback
     * per event.
     */
    fun addLinkerStateChangerListener(onLinkerStateChangerListener: OnUserLinkerStateChangerListener) {
        if (!onLinkerStateChangerListenerList.contains(onLinkerStateChangerListener)) {
            onLinkerStateChangerListenerList.add(onLinkerStateChangerListener)
        }
    }

    fun removeLinkerStateChangerListener(onLinkerStateChangerListener: OnUserLinkerStateChangerListener) {
        onLinkerStateChangerListenerList.remove(onLinkerStateChangerListener)
    }

    fun addOnLinkerChangeListener(changerListener: OnLinkerChangerListener) {
        if (!onLinkerChangerListener.contains(changerListener)) {
            onLinkerChangerListener.add(changerListener)
        }
    }

    fun removeOnLinerChangeListener(changerListener: OnLinkerChangerListener) {
        onLinkerChangerListener.remove(changerListener)
    }


    /**
     * 更新座位上用户的数值
     */
    fun updateLinkerList(list: MutableList<RoomSeatValueList.RoomSeatValue>) {
        // Each reported value goes to the first seat whose user has the same uid; values for
        // unseated uids are dropped, and listeners are told even if nothing matched.
        list.forEach {
            for (live in linkerList) {
                if (it.uid == live.user?.uid) {
                    live.value = it.value
                    break
                }
            }
        }

        onLinkerChangerListener.forEach {
            it.onLinkerChanger()
        }
    }

    /**
     * 更新用户头饰
     */
    fun updateLinkerHeadwearth(list: MutableList<VoiceLinkerItemBean>) {
        // Matches by seat index, not uid. For example, an incoming item with index 3 and a new
        // crown url overwrites seat 3's url, whoever sits there.
        list.forEach {
            linkerList.forEach { live ->
                if (it.index == live.index && it.heartbeatCrownUrl != live.heartbeatCrownUrl) {
                    live.heartbeatCrownUrl = it.heartbeatCrownUrl
                }
            }
        }

        onLinkerChangerListener.forEach {
            it.onlyHeadwearthChange()
        }
    }

    /**
     * First mutes remote users who are leaving, then applies each new seat's mic state to the
     * engine. Listeners are notified even when newList is null, and in that case the list is
     * unchanged.
     */
    fun replaceLinkerList(newList: MutableList<VoiceLinkerItemBean>?) {
        newList?.let {
            // The first pass walks the old seats and skips empty seats and my own seat.
            linkerList.forEach { old ->
                if (old.user != null) {
                    if (old.user?.uid != UserManager.getInstance()?.myUid) {
                        if (old.voicePush) {
                            val voicePushUid = old.user?.uid.toString()
                            if(voicePushUid.isNotEmpty()){
                                // Strips a leading "10" only when something follows it: uid 10123
                                // gives 123, while uid 10 or 205 is kept as it is.
                                val voicePushUid2 = if (voicePushUid.startsWith("10") && voicePushUid.length > 2) voicePushUid.removePrefix("10").toLong() else (old.user?.uid ?: 0L)
                                if (UserManager.getInstance()?.myUid == voicePushUid2) {
                                } else {
                                    var modifyListRoleVoicepush: Boolean = false
                                    // Looks for the same user in the new list, stripping "10" from
                                    // new push-mode seats the same way. If none is found, both the
                                    // plain stream and the "10"-prefixed stream are muted.
                                    for (new in newList) {
                                        var newUid = new.user?.uid
                                        val voicePushUidNew = new.user?.uid.toString()
                                        if (new.voicePush) {
                                            if(voicePushUidNew.startsWith("10") && voicePushUidNew.length > 2){
                                                newUid = voicePushUidNew.removePrefix("10").toLong()
                                            }
                                        }
                                        if (new.user != null && newUid == voicePushUid2) {
                                            modifyListRoleVoicepush = true
                                            break
                                        }
                                    }
                                    if (!modifyListRoleVoicepush) {
                                        AgoraVoiceRoomAgent.getInstance()?.muteRemoteAudioStream(voicePushUid2, true)
                                        AgoraVoiceRoomAgent.getInstance()?.muteRemoteAudioStream(("10" + voicePushUid2).toLong(), true)
                                    }
                                }
                            }

                        } else {
                            var modifyListRole: Boolean = false
                            // return@forEach only moves to the next element, so the scan goes on,
                            // but the flag stays true once set; only a user missing from the new
                            // list is muted.
                            newList.forEach { new ->
                                if (old.user?.uid == new.user?.uid) {
                                    modifyListRole = true
                                    return@forEach
                                }
                            }
                            if (!modifyListRole) {
                                AgoraVoiceRoomAgent.getInstance()?.muteRemoteAudioStream(old.user?.uid ?: 0L, true)
                            }
                        }

                    }
                }
            }
            // The second pass runs over the new list, which is now linkerList.
            linkerList = newList
            newList.forEach { new ->
                if (new.user != null) {
                    if (new.user?.uid == UserManager.getInstance()?.myUid) {
                        // For my own seat, sets the broadcaster role and starts the heartbeat,
                        // then sets the mic. isCloseMike wins over mute; with the mic not closed,
                        // a mute value other than 0 or 1 leaves the mic as it was.
                        linkerUpAgoraHandle("", 0)
                        if (new.isCloseMike) {
                            closeMicro()
                        } else if (new.mute == HolderInstance.linkerCloseMicro) {
                            closeMicro()
                        } else if (!new.isCloseMike && new.mute == HolderInstance.linkerOpenMicro) {
                            openMicro()
                        }
                        Log.e("mqttReplaceLinkerList",new.toString())
                        voicePush = new.voicePush
                        // In push mode the role becomes audience after linkerUpAgoraHandle set
                        // broadcaster, so this order leaves me an audience. My own prefixed stream
                        // is muted and push listeners are told.
                        if(new.voicePush){
                            roomPushReplaceRole(new.voicePush)
                            AgoraVoiceRoomAgent.getInstance()?.muteRemoteAudioStream(("10" + new.user?.uid).toLong(), true)
                            onLinkerStateChangerListenerList.forEach {
                                it.onMicroModifyChanger(new.voicePush)//只处理电脑端推流变更
                            }
                        }
                    } else {
                        // For other users, mutes or unmutes their uid stream, and also their
                        // prefixed stream when in push mode, with the same precedence as for my
                        // own seat.
                        if (new.isCloseMike) {
                            AgoraVoiceRoomAgent.getInstance()?.muteRemoteAudioStream(new.user?.uid ?: 0L, true)
                            if(new.voicePush){
                                AgoraVoiceRoomAgent.getInstance()?.muteRemoteAudioStream(("10" + new.user?.uid).toLong(), true)
                            }
                        } else if (new.mute == HolderInstance.linkerCloseMicro ) {
                            AgoraVoiceRoomAgent.getInstance()?.muteRemoteAudioStream(new.user?.uid ?: 0L, true)
                            if(new.voicePush){
                                AgoraVoiceRoomAgent.getInstance()?.muteRemoteAudioStream(("10" + new.user?.uid).toLong(), true)
                            }
                        } else if (!new.isCloseMike && new.mute == HolderInstance.linkerOpenMicro) {
                            AgoraVoiceRoomAgent.getInstance()?.muteRemoteAudioStream(new.user?.uid ?: 0L, false)
                            if(new.voicePush){
                                AgoraVoiceRoomAgent.getInstance()?.muteRemoteAudioStream(("10" + new.user?.uid).toLong(), false)
                            }
                        }
                    }
                }
            }
        }

        onLinkerChangerListener.forEach {
            it.onLinkerChanger()
            it.onlyFocusLinkChange()
        }

    }

    //关闭麦逻辑
    fun closeMicro() {
        // Passes true to setLocalMike and records the closed state; state listeners hear only if
        // it changed, but list listeners are always told.
        AgoraVoiceRoomAgent.getInstance().setLocalMike(true)
        setCurrUserMikeSate(HolderInstance.linkerCloseMicro)

        onLinkerChangerListener.forEach {
            it.onLinkerChanger()
        }
    }

    fun openMicro() {
        AgoraVoiceRoomAgent.getInstance().setLocalMike(false)
        setCurrUserMikeSate(HolderInstance.linkerOpenMicro)
        onLinkerChangerListener.forEach {
            it.onLinkerChanger()
        }
    }

    /**
     * Acts on the first seat whose index matches the message and ignores the message if none does.
     * The seat's occupant is never compared; only the message's uid is.
     */
    fun roomPushReplace(roomPushReplace: RoomPushReplace) {
        for (old in linkerList) {
            if (old.index == roomPushReplace.index) {
                Log.e("AgoraVoiceRoomAgent",""+roomPushReplace+" myUid:"+UserManager.getInstance()?.myUid)
                if (roomPushReplace.uid == UserManager.getInstance()?.myUid) {
                    // Push on for me: audience role and my prefixed stream muted. Push off:
                    // broadcaster role, then closeMicro, so the mic stays closed until opened
                    // again.
                    roomPushReplaceRole(roomPushReplace.isOnoff)
                    AgoraVoiceRoomAgent.getInstance()?.muteRemoteAudioStream(("10" + roomPushReplace.uid).toLong(), true)

                    Log.e("mqttRoomPushReplace",old.toString())
                    voicePush = roomPushReplace.isOnoff
                    if (roomPushReplace.isOnoff) {
                        ToastUtil.showToast("您已使用电脑助手推流")
                        onLinkerStateChangerListenerList.forEach {
                            it.onMicroModifyChanger(roomPushReplace.isOnoff)//只处理电脑端推流变更
                        }
                    } else {
                        closeMicro()
                        ToastUtil.showToast("您已断开电脑助手推流")
                    }
                } else {
                    // Another user's prefixed stream is unmuted when their push is on and muted
                    // when it is off.
                    AgoraVoiceRoomAgent.getInstance()?.muteRemoteAudioStream(("10" + roomPushReplace.uid).toLong(), !roomPushReplace.isOnoff)
                }
                break
            }
        }
    }

    /**
     * true gives audience and false gives broadcaster.
     */
    fun roomPushReplaceRole(onoff: Boolean) {
        AgoraVoiceRoomAgent.getInstance()?.rtcEngine()?.setClientRole(if (onoff) IRtcEngineEventHandler.ClientRole.CLIENT_ROLE_AUDIENCE else IRtcEngineEventHandler.ClientRole.CLIENT_ROLE_BROADCASTER)
    }

    /**
     * Returns the index field of the first seat holding uid, or -1 when that user has no seat.
     */
    fun getMySeatIndex(uid: Long = UserManager.getInstance().myUid): Int {
        linkerList.forEach {
            if (it.user?.uid == uid) {
                return it.index
            }
        }
        return -1
    }

    /**
     * Checks list positions 2 and 5, not index fields; the size guards make a shorter list give
     * false.
     */
    fun is2Or5SeatIndex(uid: Long = UserManager.getInstance().myUid): Boolean {
        val is2 = if (linkerList.size > 2) linkerList[2]?.user?.uid == uid else false
        val is5 = if (linkerList.size > 5) linkerList[5]?.user?.uid == uid else false
        return is2 || is5
    }

    /**
     * The first seat holding uid decides: it counts only when coupleUid is above 0. A null
     * coupleUid or an unseated user gives false.
     */
    fun isCouple(uid: Long = UserManager.getInstance().myUid) : Boolean{
        linkerList.forEach {
            if (it.user?.uid == uid) {
                return (it.coupleUid ?: 0) > 0
            }
        }
        return false
    }

    /**
     * List position 0 is treated as the master seat; an empty list gives false.
     */
    fun isMasterSeatIndex(uid: Long = UserManager.getInstance().myUid): Boolean {
        if (linkerList.isEmpty()) {
            return false
        }
        return linkerList[0].user?.uid == uid
    }

    /**
     * Equal values are skipped, so listeners see each change once.
     */
    fun setCurrUserMikeSate(@UserLinkerMikeState mike: Int) {
        if (userCurrMikeState == mike) {
            return
        }

        userCurrMikeState = mike
        onLinkerStateChangerListenerList.forEach {
            it.onMicroStateChanger(mike)
        }
    }

    fun setCurrUserState(@UserLinkerState state: Int) {
        if (userCurrState == state) {
            return
        }

        userCurrState = state
        onLinkerStateChangerListenerList.forEach {
            it.onLinkerStateChanger(state)
        }

    }

    /**
     * Passing false zeroes every seat value before hiding, so values stay 0 after showing again
     * until updateLinkerList sends new ones. Passing the current setting does nothing.
     */
    fun setSeatValueHideClear(boolean: Boolean) {
        if (seatValueShow == boolean) {
            return
        }
        if (!boolean) {
            linkerList.forEach {
                it.value = 0L
            }
        }
        seatValueShow = boolean
        onLinkerChangerListener.forEach {
            it.onLinkerChanger()
        }
    }

    fun getCurrUserState(): Int {
        return userCurrState
    }

    // Kotlin callers read these three as properties too.
    val currUserState: Int @JvmName("currUserState") get() = getCurrUserState()
    val currUserMikeState: Int @JvmName("currUserMikeState") get() = getCurrUserMikeState()
    val seatUserCount: Int @JvmName("seatUserCount") get() = getSeatUserCount()

    fun getCurrUserMikeState(): Int {
        return userCurrMikeState
    }

    /**
     * Counts occupied seats, leaving out the seat whose index is 0.
     */
    fun getSeatUserCount(): Int {
        return linkerList.filter {
            it.user != null && it.index != 0
        }.size
    }

    /**
     * Picks seat indices by part name: RED 1,2,5,6; BLUE 3,4,7,8; NONE 1–8; ALL or any other 0–8.
     * It then collects seated uids in list order and leaves out mine unless isAll is true.
     */
    fun getUidListInPK(part: RoomFightPart, isAll: Boolean): List<Long> {

        val roomPlayWheatIndex = when (part.name) {
            RoomFightPart.RED.name -> {
                arrayOf(1, 2, 5, 6)
            }
            RoomFightPart.BLUE.name -> {
                arrayOf(3, 4, 7, 8)
            }
            RoomFightPart.NONE.name -> {
                arrayOf(1, 2, 3, 4, 5, 6, 7, 8)
            }
            RoomFightPart.ALL.name -> {
                arrayOf(0, 1, 2, 3, 4, 5, 6, 7, 8)
            }
            else -> {
                arrayOf(0, 1, 2, 3, 4, 5, 6, 7, 8)
            }
        }

        val uids = mutableListOf<Long>()
        linkerList.forEach {
            if (roomPlayWheatIndex.contains(it.index)) {
                it.user?.let { u ->
                    if (isAll) {
                        uids.add(u.uid)
                    } else if (u.uid != UserManager.getInstance().myUid) {
                        uids.add(u.uid)
                    }
                }
            }
        }
        return uids

    }
}
