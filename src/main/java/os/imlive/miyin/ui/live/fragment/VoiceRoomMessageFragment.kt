/*
 * Receives live voice-room payloads from the EventBus and, depending on the current message state,
 * either forwards each one at once as a VoicePubMsgEvent or keeps it in wrapperList for later.
 * setCurrState drives the flow: entering the in-room state replays the kept list when clean is
 * true, and entering the closed state empties the list and drops the room topic subscription. A
 * repeated gift from the same sender, gift and loop updates the count of the entry already kept
 * instead of adding a new one. While the state is not closed, a room-complete payload ends the
 * voice room.
 */
package os.imlive.miyin.ui.live.fragment

import android.os.Bundle
import android.util.Log
import androidx.annotation.IntDef
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import os.imlive.miyin.FloatingApplication
import os.imlive.miyin.data.im.payload.PayloadType
import os.imlive.miyin.data.im.payload.PayloadWrapper
import os.imlive.miyin.data.im.payload.live.HtmlContentUtils
import os.imlive.miyin.data.im.payload.live.LiveWishText
import os.imlive.miyin.data.im.payload.live.RoomComplete
import os.imlive.miyin.data.im.payload.live.RoomGift
import os.imlive.miyin.data.im.topic.TopicSubscriber
import os.imlive.miyin.data.model.UserBase
import os.imlive.miyin.data.model.manager.UserManager
import os.imlive.miyin.data.repository.AppConfigSharedPreferences
import os.imlive.miyin.ui.live.activity.LiveVoiceRoomActivity
import os.imlive.miyin.ui.live.manager.LiveVoiceManager
import os.imlive.miyin.util.DateUtil
import os.imlive.miyin.vm.UserViewModel

class VoiceRoomMessageFragment : Fragment() {

    companion object {

        /**
         * Returns the held instance and builds a new one only after onDestroyView has set the
         * holder to null.
         */
        fun get() =
            HolderInstance.instance ?: VoiceRoomMessageFragment().also { HolderInstance.instance = it }
    }

    object HolderInstance {
        /**
         * Starts non-null, so the first call to get returns this eagerly created fragment.
         */
        var instance: VoiceRoomMessageFragment? = VoiceRoomMessageFragment()
        /**
         * In this state messages go straight to the room UI, in the backstage state they are kept,
         * and in the closed state they are ignored.
         */
        const val msgStateInRoom = 0
        const val msgStateBackstage = 1//开启浮窗
        const val msgStateClose = 2//隐藏浮窗
    }

    /**
     * Starts closed, so onReceiveLiveMessage ignores every payload until setCurrState changes the
     * state; only setCurrState can write it.
     */
    @MessageState
    var msgCurrState = HolderInstance.msgStateClose
        private set
    /**
     * Created by addGift on the first new gift; refreshGiftMsg and addGiftWrapper do nothing while
     * it is null.
     */
    private var giftWrapper: MutableList<PayloadWrapper<*>>? = null
    /**
     * Set on entering the in-room state and used on close to unsubscribe from that room's topic
     * before it is reset to 0.
     */
    var unRoomId: Long = 0
    /**
     * Holds messages kept while outside the room, including gift entries that isExist searches and
     * updates in place.
     */
    private val wrapperList = mutableListOf<PayloadWrapper<*>>()
    /**
     * Stays an empty UserBase until fetchUserInfo succeeds; its richLevel decides whether
     * bulletins are shown.
     */
    var userBase : UserBase = UserBase()

    /**
     * Replaces the kept messages rather than adding to them.
     */
    fun addWrapperList(wrapperList: List<PayloadWrapper<Any>>) {
        this.wrapperList.clear()
        this.wrapperList.addAll(wrapperList)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.e("mqtt","VoiceRoomMessageFragment initVariables " + DateUtil.getCurrentDate())
        // Registering is what lets onReceiveLiveMessage receive payloads; it is undone in
        // onDestroyView.
        EventBus.getDefault().register(this)
        fetchUserInfo(UserManager.getInstance().myUid);
    }

    override fun onDestroyView() {
        super.onDestroyView()

        EventBus.getDefault().unregister(this)
        // Clearing the holder makes the next get build a fresh fragment.
        HolderInstance.instance = null
    }

    /**
     * MAIN_ORDERED queues delivery on the main thread in posting order instead of calling the
     * handler inline.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onReceiveLiveMessage(wrapper: PayloadWrapper<*>?) {
        if (wrapper != null && (msgCurrState != HolderInstance.msgStateClose)) {

            Log.e("mqtt","LiveVoiceRoomFragment onReceiveLiveMessage " + wrapper.payloadType)
            Log.e("LiveMsg_fragment", "PayloadWrapper data" + wrapper.toString())

            // Any non-empty stored config value under the payload type's key mutes that type
            // completely.
            if (("" != AppConfigSharedPreferences.getAppInfoString(context, wrapper.payloadType.toString(), ""))) {

                return
            }

            // A wrapper whose valid is 0 is dropped before any type handling.
            if (wrapper.valid== 0){

                return
            }

            when(wrapper.payloadType){
                PayloadType.ROOM_FOLLOW, PayloadType.ROOM_SYS, PayloadType.ROOM_TIPS, PayloadType.ROOM_TITLE, PayloadType.ROOM_WELCOME_WORD, PayloadType.ROOM_CHAT,
                PayloadType.ROOM_ACTION, PayloadType.ROOM_LIKE, PayloadType.ROOM_GIFT,PayloadType.ROOM_HISTORY_CHAT,PayloadType.APP_ACTIVITY_BULLETIN,PayloadType.APP_REDPACK_BULLETIN -> {

                    if (wrapper.payloadType==PayloadType.APP_ACTIVITY_BULLETIN){
                        val payload = wrapper.payload as LiveWishText
                        // A bulletin without expandJsonInfo is always shown; with it, a user at
                        // richLevel 3 misses a bulletin that needs level 5.
                        if (null !=payload.expandJsonInfo){
                            //富贵等级不够，不显示全服消息
                            if (userBase.richLevel < payload.expandJsonInfo.richLevel) {
                                return
                            }
                        }
                    }

                    // Inside the room a message is forwarded at once; outside it, gifts are merged
                    // through addGift and everything else is appended for replay.
                    if (msgCurrState == HolderInstance.msgStateInRoom) {
                        EventBus.getDefault().post(VoicePubMsgEvent(wrapper,false))
                    } else if(wrapper.payloadType == PayloadType.ROOM_GIFT){
                        val gift = wrapper.payload as RoomGift
                        addGift(wrapper)
                    } else {
                        wrapperList.add(wrapper)
                    }

                }
                PayloadType.ROOM_COMPLETE -> {
                    // The flag is set before the activity exits.
                    LiveVoiceRoomActivity.sLiveCompleted = true
                    val complete = wrapper.payload as RoomComplete
                    FloatingApplication.getInstance().showLongToast(complete.text)
                    val activity = FloatingApplication.getInstance().getActivity(LiveVoiceRoomActivity::class.java)
                    // A live activity closes itself; otherwise the voice manager is torn down
                    // directly.
                    if (null != activity && !activity.isFinishing) {
                        activity.exit()
                    } else {
                        LiveVoiceManager.getInstance().onDestroyLiveVoice(this.activity)
                    }
                }
                else -> {

                }
            }
        }
    }


    private fun fetchUserInfo(uid: Long) {
        // The view model is scoped to this fragment, and the observer is tied to its lifecycle.
        val viewModel: UserViewModel by viewModels()
        val infoData = viewModel.fetchUserInfo(uid)
        infoData.observe(this, Observer { response ->
            if (response.succeed()) {
                val userInfo = response.data
                if (userInfo != null) {
                    // Only a successful response that carries data replaces userBase; failures
                    // keep the previous value.
                    userBase = userInfo.userBase;
                }
            }
        })
    }

    fun setCurrState(@MessageState state: Int, roomId: Long = 0,clean:Boolean=true) {
        // Setting the same state again does nothing, so a replay or unsubscribe happens only on a
        // real change.
        if (msgCurrState == state) return
        msgCurrState = state
        when (msgCurrState) {
            HolderInstance.msgStateInRoom -> {
                unRoomId = roomId
                //直播间继续接收消息
                if (clean) {
                    // Replays every kept message flagged with clean; the list is not emptied here.
                    for (msg in wrapperList) {
                        EventBus.getDefault().post(VoicePubMsgEvent(msg,clean))
                    }
                }
            }
            HolderInstance.msgStateClose -> {
                wrapperList.clear()
                // Unsubscribes using the stored room id before resetting it.
                TopicSubscriber.unsubRoomTopic(unRoomId)
                unRoomId = 0L
            }
        }
    }

    /**
     * Restricts annotated ints to the three state constants at compile time.
     */
    @IntDef(HolderInstance.msgStateInRoom, HolderInstance.msgStateBackstage, HolderInstance.msgStateClose)
    @Retention(AnnotationRetention.SOURCE)
    annotation class MessageState

    /**
     * Scans from newest to oldest for a gift with the same sender uid, loopId and gid. For
     * example, a kept entry with count 3 and a new loopCount of 5 ends with count 5 and
     * re-rendered HTML, and the method returns true.
     */
    private fun isExist(wrapper: PayloadWrapper<*>): Boolean {
        val rg = wrapper.payload as RoomGift
        var i = wrapperList.size
        while (i > 0) {
            val info = wrapperList[i - 1]
            if (info.payloadType == PayloadType.ROOM_GIFT) {
                val r = info.payload as RoomGift
                if (rg.user.uid == r.user.uid && rg.gift.loopId == r.gift.loopId && rg.gift.gid == r.gift.gid) {
                    r.gift.count = rg.gift.loopCount
                    info.contentShow =HtmlContentUtils.getGiftHtml(r)
                    return true
                }
            }
            i--
        }
        return false
    }

    /**
     * A new gift gets count set to its loopCount and its HTML, then is appended; in the in-room
     * state the wrapper is posted whether it was merged or not.
     */
    private fun addGift(wrapper: PayloadWrapper<*>) {
        if (!isExist(wrapper)) {
            val rg = wrapper.payload as RoomGift
            rg.gift.count = rg.gift.loopCount
            wrapper.contentShow= HtmlContentUtils.getGiftHtml(rg)
            if (giftWrapper == null) {
                giftWrapper = mutableListOf()
            }
            wrapperList.add(wrapper)
        }
        if (msgCurrState==HolderInstance.msgStateInRoom){
            EventBus.getDefault().post(VoicePubMsgEvent(wrapper,false))
        }
    }

    /**
     * Flushes pending gifts whose time is at least 3000 ms old; they are collected first so the
     * list is not changed while it is being iterated.
     */
    private fun refreshGiftMsg() {
        if (giftWrapper != null && giftWrapper!!.size > 0) {
            val expireGifts = mutableListOf<PayloadWrapper<*>>()
            for (info in giftWrapper!!) {
                if (System.currentTimeMillis() - info.time >= 3000) {
                    refreshLiveGliftMsg(info)
                    expireGifts.add(info)
                }
            }
            giftWrapper?.removeAll(expireGifts)
        }
    }

    /**
     * Merges into an existing entry when possible; otherwise appends and forwards.
     */
    private fun refreshLiveGliftMsg(wrapper: PayloadWrapper<*>) {
        if (!isExist(wrapper)) {
            refreshLive2GliftMsg(wrapper)
        }
    }

    private fun refreshLive2GliftMsg(wrapper: PayloadWrapper<*>) {
        wrapperList.add(wrapper)
        if (msgCurrState==HolderInstance.msgStateInRoom){
            EventBus.getDefault().post(VoicePubMsgEvent(wrapper,false))
        }
    }

    /**
     * For pending gifts from the same sender, a different gift is flushed and removed, the same
     * gift and loop is replaced, and the same gift from another loop is left alone. The new
     * wrapper is then added.
     */
    private fun addGiftWrapper(wrapper: PayloadWrapper<*>) {
        giftWrapper?.let{
            val expireGifts = mutableListOf<PayloadWrapper<*>>()
            for (info in it) {
                val r1 = wrapper.payload as RoomGift
                val r2 = info.payload as RoomGift
                if (r1.user.uid != r2.user.uid) {
                    continue
                }
                if (r1.gift.gid == r2.gift.gid) {
                    if (r1.gift.loopId != r2.gift.loopId) {
                        continue
                    }
                } else {
                    refreshLiveGliftMsg(info)
                }
                expireGifts.add(info)
            }
            giftWrapper?.removeAll(expireGifts)
            giftWrapper?.add(wrapper)
        }
    }

}
