/*
 * Runs a voice live room screen: it resolves a room id, checks the room's lock status, enters the
 * room, loads the seat users and starts the Agora engine as an audience member. The companion
 * start methods run a room-state check first, then either reuse a live LiveVoiceRoomActivity or
 * launch one. EventBus delivers IM payloads and voice events; registration happens in
 * initVariables and unregistration in onDestroy. Room state is shared through the
 * LiveVoiceManager, LiveVoiceLinkerManager and AgoraVoiceRoomAgent singletons and the static
 * sLiveOn and sLiveCompleted flags. loadData shows the loading dialog, and the fetch chain
 * lockStatus, then entryRoom, then getSeatUserInfo cancels it.
 */
package os.imlive.miyin.ui.live.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.util.Log
import android.view.View
import android.widget.FrameLayout

import androidx.lifecycle.Observer

import butterknife.BindView

import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView

import io.agora.rtc.IRtcEngineEventHandler

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import os.imlive.miyin.FloatingApplication
import os.imlive.miyin.R
import os.imlive.miyin.data.http.response.BaseResponse
import os.imlive.miyin.data.im.payload.PayloadType
import os.imlive.miyin.data.im.payload.PayloadWrapper
import os.imlive.miyin.data.im.topic.TopicSubscriber
import os.imlive.miyin.data.model.AgoraChannelToken
import os.imlive.miyin.data.model.InviteShareLinkInfo
import os.imlive.miyin.data.model.LinkerRoomInfoChangeIM
import os.imlive.miyin.data.model.LivePrepare
import os.imlive.miyin.data.model.LiveVoiceEntryData
import os.imlive.miyin.data.model.event.AgoraVoiceJoinEvent
import os.imlive.miyin.data.model.event.BackSingleEvent
import os.imlive.miyin.data.model.event.DismissCameraEvent
import os.imlive.miyin.data.model.event.PubRvEvent
import os.imlive.miyin.data.model.event.VoiceActionEvent
import os.imlive.miyin.data.model.event.VoiceHeartbeatEvent
import os.imlive.miyin.data.model.manager.UserManager
import os.imlive.miyin.pusher.agora.AgoraVoiceRoomAgent
import os.imlive.miyin.ui.live.activity.LiveVoiceRoomActivity
import os.imlive.miyin.ui.live.manager.LiveVoiceLinkerManager
import os.imlive.miyin.ui.live.manager.LiveVoiceManager
import os.imlive.miyin.ui.live.util.checkRoomState
import os.imlive.miyin.ui.live.widget.voice.VoiceLinkerItemBean
import os.imlive.miyin.ui.live.widget.voice.WholeWheatGiftAnim
import os.imlive.miyin.ui.live.widget.voice.showTop
import os.imlive.miyin.util.DateUtil
import os.imlive.miyin.vm.RoomViewModel

import app.image.Logger
import app.image.ToastUtil

/**
 * Live voice room
 */
open class LiveVoiceFragment : BaseRoomFragment() {

    // 房间信息
    private var mLiveVoiceEntryData: LiveVoiceEntryData? = null
    /**
     * Read from the activity intent extra "livePrepare" in initVariables. When it is non-null,
     * initLivePusher uses its token and initLiveRoomUI skips the audience setup.
     */
    var livePrepare: LivePrepare? = null
    private var inviteShareLinkInfo: InviteShareLinkInfo? = null
    /**
     * Captured once at construction; used to drop payloads that exclude this user and to find this
     * user's seat.
     */
    val myUid = UserManager.getInstance().myUid
    private val mRoomViewModel = RoomViewModel()

    // 容器
    @BindView(R.id.fl_voice_room_container)
    lateinit var mFlVoiceRoomContainer: FrameLayout

    @BindView(R.id.fl_voice_room_parent)
    lateinit var mFlVoiceRoomParent: FrameLayout
    /**
     * The same lazy instance is placed into fl_voice_room_parent by showVoiceRoom and receives
     * onEntryRoom and showShareDialog calls.
     */
    val fragment: LiveVoiceRoomFragment by lazy { LiveVoiceRoomFragment.newInstance() }

    /**
     * Set true by clear, exit and backstage, which already call destroy; onDestroy calls destroy
     * only while this is false, so those paths do not tear down LiveVoiceManager twice.
     */
    open var needClose = false
    // 声网语音的channel token
    private var agoraVoiceChannelToken: AgoraChannelToken? = null


    companion object {

        const val ANCHOR = "anchor"

        /**
         * Shared live flag: set true in onEntryRoom, reset in onDestroy, and passed to the agent's
         * onPause and onResume.
         */
        var sLiveOn: Boolean = false

        /**
         * Reset to false in initVariables; while true, onReceiveLiveMessage ignores every payload.
         */
        var sLiveCompleted: Boolean = false
        /**
         * If a LiveVoiceRoomActivity is alive, posts a CLEAR PubRvEvent and reloads that activity
         * with the new id. It returns early when the caller is that activity, so no duplicate
         * intent is sent. Otherwise it brings the activity up with the id in the "unRoomId" extra.
         */
        private fun realStart(context: Context, unRoomId: Long) {
            val liveRoomActivity = FloatingApplication.getInstance().getActivity(LiveVoiceRoomActivity::class.java)
            if (liveRoomActivity != null) {
                EventBus.getDefault().post(PubRvEvent(PubRvEvent.Type.CLEAR))
                liveRoomActivity.getRoomInfo(unRoomId)
                if (context is LiveVoiceRoomActivity) {
                    return
                }
                val intent = Intent(context, LiveVoiceRoomActivity::class.java)
                intent.putExtra("unRoomId", unRoomId)
                context.startActivity(intent)
            } else {
                val intent = Intent(context, LiveVoiceRoomActivity::class.java)
                intent.putExtra("unRoomId", unRoomId)
                context.startActivity(intent)
            }
        }

        @JvmStatic
        fun start(context: Context, unRoomId: Long) {
            // realStart runs only through the checkRoomState callback, so the room check decides
            // whether navigation happens at all.
            context.checkRoomState(unRoomId, false) { realStart(context, unRoomId) }
        }

        fun start(
                context: Context,
                unRoomId: Long,
                content: String,
                title: String,
                confirmText: String,
                cancelText: String
        ) {
            // Same flow, but passes dialog content, title and button texts through to
            // checkRoomState.
            context.checkRoomState(unRoomId, false, content, title, confirmText, cancelText) {
                realStart(
                        context,
                        unRoomId
                )
            }
        }


    }

    override fun initVariables(bundle: Bundle?) {
        // Registers first so events posted during setup are received. The roomEntryLiveData
        // observer is attached before any data is loaded, so the value set later in getRoomInfo
        // reaches onEntryRoom.
        EventBus.getDefault().register(this)
        sLiveCompleted = false
        initHandler()
        livePrepare = activity?.intent?.getParcelableExtra("livePrepare")
        mRoomViewModel.roomEntryLiveData.observe(this, Observer {
            onEntryRoom(it)
        })
    }


    /**
     * MAIN_ORDERED queues delivery on the main thread even when posted from it, so payloads are
     * handled after the current main-thread work.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onReceiveLiveMessage(payload: PayloadWrapper<*>?) {
        if (sLiveCompleted) {
            return
        }
        Log.e("LiveVoiceRoomActivity", "PayloadWrapper data = $payload")
        payload ?: return
        // Payloads whose excludes list contains this user's uid are skipped; a null list lets the
        // payload through.
        if (payload.excludes?.contains(myUid) == true) {
            return
        }
        Log.d("LiveVoiceRoomActivity", "PayloadType = ${payload.payloadType}")
        when (payload.payloadType) {
            PayloadType.ROOM_INFO_CHANGE -> {
                // Only ROOM_INFO_CHANGE is acted on; of the destructured values only bg is used,
                // and its URL replaces the room cover.
                val (unRoomId, uid, bg) = payload.payload as LinkerRoomInfoChangeIM
                setBackground(bg.bgUrl)
            }
            else -> {

            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun joinAgoraVoiceChannel(agoraVoiceJoinEvent: AgoraVoiceJoinEvent?) {
        // The token is always stored. Position 1 or an anchor invite retry marks the agent as in
        // voice; the retry path also calls setPushUrl first.
        agoraVoiceJoinEvent?.run {
            agoraVoiceChannelToken = agoraChannelToken
            if (position == 1) {
                changeToAgoraVoice()
                AgoraVoiceRoomAgent.getInstance().mIsVoiceNow = true
            }
            if (anchorInviteRetry) {
                AgoraVoiceRoomAgent.getInstance().setPushUrl()
                changeToAgoraVoice()
                AgoraVoiceRoomAgent.getInstance().mIsVoiceNow = true
            }
        }
    }

    fun joinAgoraChannel() {
        initAgoraLivePusher()
    }

    fun joinAgoraChannelRefresh() {
        initAgoraLiveRefreshPusher()
    }

    fun startAgoraVoiceChannel() {
        agoraVoiceChannelToken?.let {
            changeToAgoraVoice()
            AgoraVoiceRoomAgent.getInstance().mIsVoiceNow = true
        }
    }

    private fun changeToAgoraVoice() {
    }

    private fun changeToQnVoice() {
    }

    /**
     * Posts DismissCameraEvent(1); joinAgoraChannel reaches this through initAgoraLivePusher and
     * isPKSwitchCamera.
     */
    private fun changeToAgora() {
        EventBus.getDefault().post(DismissCameraEvent(1))
    }

    fun exitAgoraVoiceChannel() {
        changeToQnVoice()
        // Leaves the agent's voice session; stopAgoraVoice does the same agent call.
        AgoraVoiceRoomAgent.getInstance().exitVoice()
    }


    private fun initAgoraLivePusher() {
        isPKSwitchCamera()
    }

    private fun isPKSwitchCamera() {
        changeToAgora()
    }

    private fun initAgoraLiveRefreshPusher() {
    }

    fun initLivePusher() {
        Logger.logInfo("initPusher")
        // Does nothing when no livePrepare came in the intent; the token is read from livePrepare.
        if (livePrepare != null) {
            AgoraVoiceRoomAgent.getInstance().initLivePusher(activity, livePrepare?.agoraChannelToken)
        }
    }

    /**
     * Rebuilds views, marks them initialised, then repeats the full loadData flow for the room.
     */
    override fun reEntry() {
        initViews(view)
        mViewInited = true
        loadData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onBackSingle(event: BackSingleEvent?) {
    }

    /**
     * Like exit but leaves the activity running; both run destroy before setting needClose so
     * onDestroy skips a second teardown.
     */
    override fun clear() {
        destroy()
        needClose = true
        isRealFinish = true
    }

    fun exit() {
        destroy()
        needClose = true
        isRealFinish = true
        activity?.run {
            finish()
        }
    }

    private var isRealFinish = true

    /**
     * back-end
     */
    private fun backstage() {
        // State 1 triggers a cancel-sort-mike request. observeForever keeps the callback alive
        // after finish() ends this fragment's lifecycle; on success the user state is reset to 0.
        if (LiveVoiceLinkerManager.instance.userCurrState == 1) {
            mRoomViewModel
                    .linkerCancelSortMike(getUnRoomId())
                    .observeForever(Observer {
                        if (it.succeed()) {
                            LiveVoiceLinkerManager.instance.userCurrState = 0
                        }
                    })
        }
        needClose = true
        isRealFinish = true
        val roomMessageFragment = VoiceRoomMessageFragment.get()
        // The message fragment is switched to state 1 before the activity is finished.
        roomMessageFragment?.setCurrState(1)
        activity?.run {
            finish()
        }
    }

    override fun getCanSlide(): Boolean {
        // Sliding is allowed only when the linker manager's currUserState is 2.
        return LiveVoiceLinkerManager.instance.currUserState == 2
    }

    override fun handleMessageInfo(message: Message) {
        super.handleMessageInfo(message)
        val what = message.what
    }

    override fun onPause() {
        super.onPause()
        // onPause and onResume both forward the shared sLiveOn flag to the agent.
        AgoraVoiceRoomAgent.getInstance().onPause(sLiveOn)
    }

    override fun onResume() {
        super.onResume()
        AgoraVoiceRoomAgent.getInstance().onResume(sLiveOn)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Posts heartbeat type 2, clears the app-wide liveId, resets sLiveOn, unregisters from
        // EventBus and destroys the gift animation singleton. Room teardown runs here only if no
        // earlier path set needClose.
        EventBus.getDefault().post(VoiceHeartbeatEvent(2))
        FloatingApplication.getInstance().liveId = 0
        sLiveOn = false
        EventBus.getDefault().unregister(this)
        WholeWheatGiftAnim.instance.onDestroy()
        if (!needClose) {
            destroy()
        }
    }

    /**
     * Destruction of rooms
     */
    private fun destroy() {
        LiveVoiceManager.instance.onDestroyLiveVoice(activity)
    }

    override fun getLayoutID(): Int {
        return R.layout.activity_live_voice_room
    }

    override fun initViews(view: View?) {
    }

    override fun loadData() {
        Log.e("mqtt", "LiveVoiceRoomActivity loadData ${DateUtil.getCurrentDate()}")
        // Applies the background from cached entry data, if any, before the new room fetch starts.
        LiveVoiceManager.instance.run {
            liveVoiceEntryData?.run { initBaseUI(this) }
        }
        showVoiceRoom()
        showDialog()
        getRoomInfo()
    }

    private fun showVoiceRoom() {
        Log.e("mqtt", "LiveVoiceRoomActivity  start showVoiceRoom ${DateUtil.getCurrentDate()}")
        // Replaces whatever occupies fl_voice_room_parent; commit() is scheduled, not executed
        // immediately.
        val transaction = activity?.supportFragmentManager?.beginTransaction()
        transaction?.replace(R.id.fl_voice_room_parent, fragment)
        transaction?.commit()
        Log.e("mqtt", "LiveVoiceRoomActivity showVoiceRoom ${DateUtil.getCurrentDate()}")
    }

    private fun initBaseUI(entryData: LiveVoiceEntryData?) {
        Log.e("mqtt", String.format(
                "LiveVoiceRoomActivity initBaseUI entryData != null is : %b, entryData.getRoom() != null is %b, entryData.getRoom().getBg() != null is %b",
                entryData != null,
                entryData?.room != null,
                entryData?.room?.bg != null
        ))
        // The background is set only when entry data, room and bg are all present.
        entryData?.room?.bg?.let { bg ->
            Log.e("mqtt", "LiveVoiceRoomActivity setBackground url = ${bg.bgUrl}")
            setBackground(bg.bgUrl)
        }
    }

    /**
     * Get room information
     */
    private fun getRoomInfo() {
        // Falls back to the manager's current room id when the intent has no extra; the value is
        // null only when the fragment has no activity.
        val unRoomId = activity?.intent?.getLongExtra("unRoomId", LiveVoiceManager.instance.unRoomId)
        unRoomId?.run {
            getRoomInfo(this)
        }
    }

    fun getRoomInfo(unRoomId: Long) {
        Log.e("mqtt", "LiveVoiceRoomActivity getRoomInfo roomId =$unRoomId")
        if (unRoomId <= 0) ToastUtil.showMessage("房间id不正确：$unRoomId")
        // True when the requested id equals the room the manager already holds. For example,
        // manager 100 and request 100 give true, so entryRoom gets false; a request of 200 gives
        // false, so entryRoom gets true.
        val changeRoom = LiveVoiceManager.instance.unRoomId == unRoomId
        Log.e("mqtt", "LiveVoiceRoomActivity topic subscribe ${DateUtil.getCurrentDate()}")
        // The topic is subscribed before the lock check, and every failure branch below
        // unsubscribes it before finishing.
        TopicSubscriber.subRoomTopic(unRoomId)
        mRoomViewModel.getLockStatus(unRoomId).observe(this, Observer {
            if (it.succeed()) {
                // Entry proceeds only when the lock status data is false. A true value closes the
                // dialog, undoes the topic subscription and finishes the activity without a message.
                if (!it.data) {
                    mRoomViewModel.entryRoom(unRoomId, !changeRoom).observe(this@LiveVoiceFragment, Observer { listDataResponse ->
                        Log.e("mqtt", "LiveVoiceRoomActivity entryRoom receive ${DateUtil.getCurrentDate()}")
                        if (listDataResponse.succeed() && listDataResponse.data != null) {
                            val liveVoiceEntryData: LiveVoiceEntryData = listDataResponse.data
                            // Stored in the manager first, so the child fragment, initLiveRoomUI
                            // and later loadData calls read the new room.
                            LiveVoiceManager.instance.liveVoiceEntryData = liveVoiceEntryData
                            fragment.onEntryRoom(liveVoiceEntryData, changeRoom)

                            val roomMessageFragment = VoiceRoomMessageFragment.get()

                            roomMessageFragment?.setCurrState(0, unRoomId, changeRoom)

                            Log.e("mqtt", "LiveVoiceRoomActivity setRoomEntryLiveData ${DateUtil.getCurrentDate()}")
                            // Setting this value fires the observer from initVariables, which runs
                            // onEntryRoom: it records the id, fetches share info and sets sLiveOn.
                            mRoomViewModel.setRoomEntryLiveData(liveVoiceEntryData)
                            liveVoiceEntryData.room?.run {
                                // Passes the room's mikeCntSwitch value to setSeatValueHideClear
                                // on the linker manager.
                                LiveVoiceLinkerManager.instance.setSeatValueHideClear(mikeCntSwitch)
                            }

                            // Seat users are fetched last; that response is what closes the
                            // loading dialog.
                            getLinkerListInfo(unRoomId)

                            initBaseUI(liveVoiceEntryData)
                        } else {
                            ToastUtil.showMessage(listDataResponse.msg)
                            TopicSubscriber.unsubRoomTopic(unRoomId)
                            activity?.finish()
                        }
                    })
                } else {
                    cancelDialog()
                    TopicSubscriber.unsubRoomTopic(unRoomId)
                    activity?.finish()
                }
            } else {
                ToastUtil.showError(it.msg)
                cancelDialog()
                TopicSubscriber.unsubRoomTopic(unRoomId)
                activity?.finish()
            }
        })
    }

    private fun getLinkerListInfo(unRoomId: Long) {
        // The loading dialog is cancelled on both outcomes. On success the seat list is replaced
        // and the Agora audience setup runs. If the user still holds a seat while currUserState is
        // 0, a down-seat request is sent with its result ignored. For example, seat 3 with state 0
        // sends linkerDownSeat(true, uid, 3, roomId). On failure the message is shown and the
        // activity is finished.
        mRoomViewModel.getSeatUserInfo(unRoomId)
                .observe(this, Observer<BaseResponse<List<VoiceLinkerItemBean>>> { listBaseResponse: BaseResponse<List<VoiceLinkerItemBean>> ->
                    Log.e("mqtt", "LiveVoiceRoomActivity getSeatUserInfo ${DateUtil.getCurrentDate()}")
                    cancelDialog()
                    if (listBaseResponse.succeed()) {
                        LiveVoiceLinkerManager.instance.replaceLinkerList(listBaseResponse.data.toMutableList())
                        initLiveRoomUI()
                        val mySeatIndex: Int = LiveVoiceLinkerManager.instance.getMySeatIndex(UserManager.getInstance().myUid)
                        if (mySeatIndex != -1 && LiveVoiceLinkerManager.instance.currUserState == 0) {
                            mRoomViewModel.linkerDownSeat(true, UserManager.getInstance().myUid, mySeatIndex, LiveVoiceManager.instance.unRoomId).observe(this, Observer {})
                        }
                    } else {
                        ToastUtil.showMessage(listBaseResponse.msg)
                        activity?.finish()
                    }
                })
    }

    private fun getSeatIndex(): Int {
        for (bean in LiveVoiceLinkerManager.instance.linkerList) {
            if (bean.user?.uid == myUid) {
                return bean.index
            }
        }
        return -1
    }

    private fun initLiveRoomUI() {
        // Runs only when entry data exists, no livePrepare was passed and the agent is not yet
        // initialised. It then initialises with the entry token, sets the audience role and joins
        // the channel, so repeated calls do not re-create the engine.
        LiveVoiceManager.instance.liveVoiceEntryData?.let {
            if (livePrepare == null) {
                Log.e("LiveVoiceRoomActivity", "rtc engine can init = ${!AgoraVoiceRoomAgent.getInstance().isInit}")
                if (!AgoraVoiceRoomAgent.getInstance().isInit) {
                    AgoraVoiceRoomAgent.getInstance().initLivePusher(activity, it.token)
                    AgoraVoiceRoomAgent.getInstance().rtcEngine().setClientRole(IRtcEngineEventHandler.ClientRole.CLIENT_ROLE_AUDIENCE)
                    AgoraVoiceRoomAgent.getInstance().joinChannel("", "")
                }
            }
        }
    }

    fun startAgora() {
        AgoraVoiceRoomAgent.getInstance().setPushUrl()
    }

    fun stopAgora() {
        AgoraVoiceRoomAgent.getInstance().removePushUrl()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun agoraVoiceMute(voiceActionEvent: VoiceActionEvent?) {
        if (voiceActionEvent != null) {
            val type = voiceActionEvent.type
        }
    }

    fun stopAgoraVoice() {
        AgoraVoiceRoomAgent.getInstance().exitVoice()
    }

    private fun setBackground(url: String?) {
        // Auto-play animates animated images. The view is looked up in the activity, so nothing
        // happens without an activity or that view.
        val controller = Fresco.newDraweeControllerBuilder()
                .setUri(url)
                .setAutoPlayAnimations(true)
                .build()
        val draweeView = activity?.findViewById<SimpleDraweeView>(R.id.live_play_iv_cover)
        draweeView?.controller = controller
    }


    /**
     *
     * Last entry into the room information
     */
    private fun onEntryRoom(entryData: LiveVoiceEntryData) {
        // A missing room yields id 0 for both the app-wide unRoomId and the share-info request.
        mLiveVoiceEntryData = entryData
        FloatingApplication.getInstance().unRoomId = mLiveVoiceEntryData?.room?.unRoomId ?: 0
        getShareInfo(mLiveVoiceEntryData?.room?.unRoomId ?: 0)
        sLiveOn = true
    }

    /**
     * set up background
     */
    fun setFlContainerBg() {
        mFlVoiceRoomParent.setBackgroundResource(R.mipmap.bg_pk)
    }

    /**
     * Gets the ID of the room
     */
    fun getUnRoomId(): Long {
        // Returns 0 until onEntryRoom has stored entry data with a room.
        return mLiveVoiceEntryData?.room?.unRoomId ?: 0
    }

    override fun getType(): BaseRoomFragment.FragmentType {
        return BaseRoomFragment.FragmentType.VOICE
    }

    /**
     * Fetch share info
     */
    private fun getShareInfo(roomId: Long) {
        // Only a successful response replaces the stored share info; a failure keeps the previous
        // value.
        mRoomViewModel.fetchRoomShareInfo(roomId).observe(this, Observer {
            if (it.succeed()) {
                inviteShareLinkInfo = it.data
            }
        })
    }

    fun showTopView() {
        activity?.let {
            // Each click dismisses the popup first, then routes share to the child fragment, exit
            // to exit() and float to backstage().
            it.showTop(R.layout.dialog_list, { v: View ->
                dismiss()
                when (v.id) {
                    R.id.llShare -> fragment.showShareDialog()
                    R.id.llExit -> exit()
                    R.id.llFloat -> backstage()
                }
            }, R.id.llShare, R.id.llFloat, R.id.llExit)
        }
    }

    // 关闭直播
    fun liveOff(backStage: Boolean) {
        // The progress dialog is always shown; the room is exited only when backStage is true.
        showDialogWith(R.string.operation_ing)
        if (backStage) {
            exit()
        }
    }

}
