/*
 * Tracks the local user's seat and microphone state in a multi-seat voice room and applies it to
 * the Agora RTC engine through AgoraUnionAgent. Seat data from IM payloads flows in through
 * replaceLinkerList, updateLinkerList and roomPushReplace; these update linkerList, switch the
 * local client role, and mute or unmute remote audio per seat. Changes reach two kinds of
 * observers: one OnLinkerChangerListener for redrawing the seat list, and a list of
 * OnUserLinkerStateChangerListener for link, mic and push changes. While the user holds a seat, an
 * Rx interval sends a heartbeat topic; linkerUpAgoraHandle starts it, and linkerDownAgoraHandle or
 * onDestroy stops it.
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
import os.imlive.miyin.data.im.payload.live.RoomPushReplace
import os.imlive.miyin.data.im.payload.live.RoomSeatValueList
import os.imlive.miyin.data.im.topic.live.RoomVoiceHeartbeatTopic
import os.imlive.miyin.data.model.UserBase
import os.imlive.miyin.data.model.manager.UserManager
import os.imlive.miyin.pusher.agora.AgoraUnionAgent
import os.imlive.miyin.ui.live.widget.voice.VoiceLinkerItemBean

import app.image.ToastUtil

class LiveUnionLinkerManager private constructor() {

    /**
     * Restores the field defaults and stops the heartbeat, but assigns the fields directly instead
     * of using the setters, so no state listener is called; both listener registrations are kept.
     */
    fun onDestroy() {
        endLinkerHeaderIM()
        userCurrState = HolderInstance.linkerStateNone
        userCurrMikeState = HolderInstance.linkerOpenMicro
        voicePush = false
        linkerList.clear()
    }

    /**
     * Passes false to setLocalMike here and true in closeMicro. State listeners fire only if the
     * mic state actually changed, but the list listener is called on every call.
     */
    fun openMicro() {
        AgoraUnionAgent.getInstance().setLocalMike(false)
        setCurrUserMikeSate(HolderInstance.linkerOpenMicro)
        if (null != this.onLinkerChangerListener) {
            this.onLinkerChangerListener!!.onLinkerChanger()
        }
    }

    fun closeMicro() {
        AgoraUnionAgent.getInstance().setLocalMike(true)
        setCurrUserMikeSate(HolderInstance.linkerCloseMicro)
        if (null != this.onLinkerChangerListener) {
            this.onLinkerChangerListener!!.onLinkerChanger()
        }
    }

    /**
     * The mic state is reset directly, so no onMicroStateChanger fires. Then the role becomes
     * broadcaster, link state becomes linkerStateLinker (notifying on change), and any running
     * heartbeat is restarted.
     */
    fun linkerUpAgoraHandle(channel: String, i: Int) {
        userCurrMikeState = HolderInstance.linkerOpenMicro
        AgoraUnionAgent.getInstance().rtcEngine().setClientRole(IRtcEngineEventHandler.ClientRole.CLIENT_ROLE_BROADCASTER)
        setCurrUserState(HolderInstance.linkerStateLinker)
        startLinkerHeaderIM()
    }

    /**
     * The reverse of linkerUpAgoraHandle: the role becomes audience, link state goes back to none,
     * and the heartbeat stops.
     */
    fun linkerDownAgoraHandle() {
        AgoraUnionAgent.getInstance().rtcEngine().setClientRole(IRtcEngineEventHandler.ClientRole.CLIENT_ROLE_AUDIENCE)
        setCurrUserState(HolderInstance.linkerStateNone)
        endLinkerHeaderIM()
    }

    /**
     * Returns the seat's own index field, not its position in the list. The first matching seat
     * wins. Returns -1 when the uid holds no seat or the list is empty.
     */
    fun getMySeatIndex(myUid: Long = UserManager.getInstance().getMyUid()): Int {
        for (voiceLinkerItemBean in linkerList) {
            val user: UserBase? = voiceLinkerItemBean.user
            if (user != null && user.getUid() == myUid) {
                return voiceLinkerItemBean.index
            }
        }
        return -1
    }

    /**
     * Disposing the previous subscription first leaves only one timer running after repeated
     * calls.
     */
    fun startLinkerHeaderIM() {
        if (this.disposable != null) {
            this.disposable!!.dispose()
        }
        // Sends a voice-room heartbeat every 9 seconds while linked
        this.disposable = Observable.interval(9L, TimeUnit.SECONDS)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                val topic: Topic = RoomVoiceHeartbeatTopic(
                    LiveVoiceManager.instance.getUnRoomId(),
                    UserManager.getInstance().getMyUid()
                )
                IMClient.send(topic, topic.getLiteral())
            }
    }


    /**
     * Only the first seat whose index equals the payload's index is handled; if no seat matches,
     * nothing happens.
     */
    fun roomPushReplace(roomPushReplace: RoomPushReplace) {
        for (voiceLinkerItemBean in linkerList) {
            if (voiceLinkerItemBean.index == roomPushReplace.index) {
                Log.e(
                    "AgoraUnionAgent", roomPushReplace.toString() + " myUid:" + UserManager.getInstance()
                        ?.getMyUid()
                )
                if (UserManager.getInstance()!= null && roomPushReplace!!.uid == UserManager.getInstance().getMyUid()) {
                    roomPushReplaceRole(roomPushReplace.isOnoff())
                    // The pushed stream's id is the digits "10" followed by the uid, e.g. uid 123
                    // gives 10123. The local user always mutes it.
                    AgoraUnionAgent.getInstance()
                        ?.muteRemoteAudioStream(("10" + roomPushReplace!!.uid).toLong(), true)
                    Log.e(
                        "mqttRoomPushReplace",
                        voiceLinkerItemBean.toString()
                    )
                    voicePush = roomPushReplace.isOnoff()
                    // Turning push on notifies onMicroModifyChanger(true). Turning it off calls
                    // closeMicro instead, so onMicroModifyChanger(false) is not sent from here.
                    if (roomPushReplace.isOnoff()) {
                        ToastUtil.showToast("您已使用电脑助手推流")
                        for (next in onLinkerStateChangerListenerList) {
                            next.onMicroModifyChanger(roomPushReplace.isOnoff())
                        }
                    } else {
                        closeMicro()
                        ToastUtil.showToast("您已断开电脑助手推流")
                    }
                } else {
                    // For another user's seat, the derived stream is unmuted when push is on and
                    // muted when push is off.
                    if (AgoraUnionAgent.getInstance() != null) {
                            AgoraUnionAgent.getInstance()
                        .muteRemoteAudioStream(
                            ("10" + roomPushReplace!!.uid).toLong(),
                            !roomPushReplace.isOnoff()
                        )
                    }
                }
                break
            }
        }
    }

    /**
     * Pushing makes the local client an audience member; stopping the push makes it a broadcaster
     * again. Either call is skipped when the agent or engine is null.
     */
    fun roomPushReplaceRole(push:Boolean){
        AgoraUnionAgent.getInstance()?.rtcEngine()?.setClientRole(if(push) IRtcEngineEventHandler.ClientRole.CLIENT_ROLE_AUDIENCE else IRtcEngineEventHandler.ClientRole.CLIENT_ROLE_BROADCASTER)
    }
    /**
     * The caller's list is kept by reference, so later changes to it show up here. A null argument
     * keeps the old list but still notifies the list listener.
     */
    fun replaceLinkerList(linkerList: MutableList<VoiceLinkerItemBean>?) {
        if (linkerList != null) {
            this.linkerList = linkerList
            for (voiceLinkerItemBean in linkerList) {
                if (voiceLinkerItemBean.user != null) {
                    val uid = voiceLinkerItemBean.user!!.getUid()
                    if (UserManager.getInstance() != null && uid == UserManager.getInstance().getMyUid()) {
                        // A closed state wins if either flag reports it, e.g. isCloseMike false
                        // with mute linkerCloseMicro still closes. A seat whose mute matches
                        // neither constant and whose isCloseMike is false changes nothing.
                        if (voiceLinkerItemBean.isCloseMike || voiceLinkerItemBean.mute == HolderInstance.linkerCloseMicro) {
                            closeMicro()
                        } else if (!voiceLinkerItemBean.isCloseMike && voiceLinkerItemBean.mute == HolderInstance.linkerOpenMicro) {
                            openMicro()
                        }

                        Log.e(
                            "mqttReplaceLinkerList",
                            voiceLinkerItemBean.toString()
                        )
                        // voicePush is copied even when false, but the role switches only when it
                        // is true, so a false value does not restore the broadcaster role here.
                        voicePush = voiceLinkerItemBean.voicePush
                        if(voiceLinkerItemBean.voicePush){
                            roomPushReplaceRole(voiceLinkerItemBean.voicePush)
                            AgoraUnionAgent.getInstance()
                                ?.muteRemoteAudioStream(("10" + uid).toLong(), true)
                            this.onLinkerStateChangerListenerList.forEach{
                                it.onMicroModifyChanger(voiceLinkerItemBean.voicePush)
                            }
                        }
                    } else if (voiceLinkerItemBean.isCloseMike || voiceLinkerItemBean.mute == HolderInstance.linkerCloseMicro) {
                        AgoraUnionAgent.getInstance()?.muteRemoteAudioStream(uid, true)
                        if(voiceLinkerItemBean.voicePush){
                            AgoraUnionAgent.getInstance()
                                ?.muteRemoteAudioStream(("10" + uid).toLong(), true)
                        }
                    } else if (!voiceLinkerItemBean.isCloseMike && voiceLinkerItemBean.mute == HolderInstance.linkerOpenMicro) {
                        AgoraUnionAgent.getInstance()?.muteRemoteAudioStream(uid, false)
                        if(voiceLinkerItemBean.voicePush){
                            AgoraUnionAgent.getInstance()
                                ?.muteRemoteAudioStream(("10" + uid).toLong(), false)
                        }
                    }
                }
            }
        }
        if (null != this.onLinkerChangerListener) {
            this.onLinkerChangerListener!!.onLinkerChanger()
        }
    }

    /**
     * Seats are matched by uid, not by index. Each payload entry updates at most the first seat
     * with that uid; entries for unseated uids are dropped. The listener is notified once, after
     * the whole batch.
     */
    fun updateLinkerList(roomSeatValueList: List<RoomSeatValueList.RoomSeatValue>) {
        for (roomSeatValue in roomSeatValueList) {
            for (voiceLinkerItemBean in linkerList) {
                val user: UserBase? = voiceLinkerItemBean.user
                if (user != null && roomSeatValue.uid == user.getUid()) {
                    voiceLinkerItemBean.value = roomSeatValue.value
                    break
                }
            }
        }
        if (null != this.onLinkerChangerListener) {
            this.onLinkerChangerListener!!.onLinkerChanger()
        }
    }

    /**
     * Listeners fire only on a real change; setting the same value again is silent.
     * setCurrUserState follows the same rule.
     */
    fun setCurrUserMikeSate(i: Int) {
        if (userCurrMikeState != i) {
            userCurrMikeState = i
            for (next in onLinkerStateChangerListenerList) {
                next.onMicroStateChanger(userCurrMikeState)
            }
        }
    }

    fun getCurrUserMikeState(): Int {
        return userCurrMikeState
    }

    fun setCurrUserState(i: Int) {
        if (userCurrState != i) {
            userCurrState = i
            for (next in onLinkerStateChangerListenerList) {
                next.onLinkerStateChanger(userCurrState)
            }
        }
    }

    fun getCurrUserState(): Int {
        return userCurrState
    }


    /**
     * The disposable is disposed but the reference is kept; startLinkerHeaderIM disposes it again
     * before replacing it.
     */
    fun endLinkerHeaderIM() {
        if (this.disposable != null) {
            this.disposable!!.dispose()
        }
    }


    /**
     * contains uses equals, so the same listener is registered at most once.
     */
    fun addLinkerStateChangerListener(onUserLinkerStateChangerListener: OnUserLinkerStateChangerListener) {
        if (!onLinkerStateChangerListenerList.contains(onUserLinkerStateChangerListener)) {
            onLinkerStateChangerListenerList.add(onUserLinkerStateChangerListener)
        }
    }

    fun removeLinkerStateChangerListener(onUserLinkerStateChangerListener: OnUserLinkerStateChangerListener) {
        onLinkerStateChangerListenerList.remove(onUserLinkerStateChangerListener)
    }

    fun muteRemoteAudioStream(i: Long, z: Boolean) {
        AgoraUnionAgent.getInstance().muteRemoteAudioStream(i, z)
    }

    /**
     * Unmutes video and audio and then attaches the view. clearUnionLiveUser does the reverse,
     * detaching the view before muting.
     */
    fun changeUnionLiveUser(j: Long) {
        AgoraUnionAgent.getInstance().muteRemoteVideoStream(j, false)
        AgoraUnionAgent.getInstance().muteRemoteAudioStream(j, false)
        AgoraUnionAgent.getInstance().changeRemoteView(j)
    }

    fun clearUnionLiveUser(j: Long) {
        AgoraUnionAgent.getInstance().clearRemoteView(j)
        AgoraUnionAgent.getInstance().muteRemoteVideoStream(j, true)
        AgoraUnionAgent.getInstance().muteRemoteAudioStream(j, true)
    }

    /**
     * Hiding zeroes every seat's value before the flag flips. Showing again does not restore old
     * values; they return only through updateLinkerList. Nothing happens if the flag is unchanged.
     */
    fun setSeatValueHideClear(z: Boolean) {
        if (seatValueShow != z) {
            if (!z) {
                for (voiceLinkerItemBean in linkerList) {
                    voiceLinkerItemBean.value = 0
                }
            }
            seatValueShow = z
            if (null != this.onLinkerChangerListener) {
                this.onLinkerChangerListener!!.onLinkerChanger()
            }
        }
    }


    @Retention(AnnotationRetention.SOURCE)
    annotation class UserLinkerState

    @Retention(AnnotationRetention.SOURCE)
    annotation class UserLinkerMikeState

    interface OnLinkerChangerListener {
        fun onLinkerChanger()
    }

    interface OnUserLinkerStateChangerListener {
        fun onLinkerStateChanger(i: Int)

        fun onMicroStateChanger(i: Int)
        fun onMicroModifyChanger(i: Boolean)

    }

    /**
     * The link-state constants and the mic-state constants share the values 0 and 1, so an Int
     * must be read against the right group.
     */
    object HolderInstance {
        /**
         * 连麦用户状态
         */
        const val linkerStateNone = 0x00
        const val linkerStateWait = 0x01
        const val linkerStateLinker = 0x02

        const val linkerOpenMicro = 0x00
        const val linkerCloseMicro = 0x01

        val instance = LiveUnionLinkerManager()
    }

    companion object {
        val instance: LiveUnionLinkerManager
            get() = HolderInstance.instance
    }

    /**
     * Only replaceLinkerList can swap the list itself; other methods change its items in place.
     */
    var linkerList: MutableList<VoiceLinkerItemBean> = ArrayList()
        private set
    var userImgLocalList: List<IntArray> = ArrayList()
    private var disposable: Disposable? = null
    private val onLinkerStateChangerListenerList: MutableList<OnUserLinkerStateChangerListener> = ArrayList()
    var onLinkerChangerListener: OnLinkerChangerListener? = null
    var seatValueShow = true
        private set
    /**
     * Readable through getCurrUserMikeState. userCurrState below has a public setter, and
     * assigning it directly skips the notification that setCurrUserState gives.
     */
    private var userCurrMikeState = HolderInstance.linkerOpenMicro
    var userCurrState = HolderInstance.linkerStateNone
    /**
     * Set by roomPushReplace and replaceLinkerList from the local user's seat; true while that
     * seat is being pushed.
     */
    var voicePush = false
        private set
}
