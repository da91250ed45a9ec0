/*
 * Runs a union live room. loadData puts LiveUnionFragment into the parent container, subscribes to
 * the room topic and asks the view model to enter room mLid. A successful reply is stored in
 * LiveUnionManager, starts the Agora engine as audience and is passed to the fragment. When the
 * agent reports a rendering video it calls back onVideoRenderStart, which sizes the fragment's
 * layers from the frame shape. EventBus events, registered in initVariables and unregistered in
 * release, drive voice joining and room bans. The companion flags sLiveOn and sLiveCompleted are
 * shared by every instance.
 */
package os.imlive.miyin.ui.live.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout

import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer

import butterknife.ButterKnife

import com.facebook.drawee.view.SimpleDraweeView

import com.facebook.drawee.backends.pipeline.Fresco

import io.agora.rtc.IRtcEngineEventHandler

import org.greenrobot.eventbus.ThreadMode

import os.imlive.miyin.FloatingApplication
import os.imlive.miyin.R
import os.imlive.miyin.data.http.response.BaseResponse
import os.imlive.miyin.data.http.response.ResponseCode
import os.imlive.miyin.data.im.payload.PayloadType
import os.imlive.miyin.data.im.payload.PayloadWrapper
import os.imlive.miyin.data.im.payload.live.ULiveBan
import os.imlive.miyin.data.im.topic.TopicSubscriber
import os.imlive.miyin.data.model.AgoraChannelToken
import os.imlive.miyin.data.model.Anchor
import os.imlive.miyin.data.model.GiftFunctionInfo
import os.imlive.miyin.data.model.InviteShareLinkInfo
import os.imlive.miyin.data.model.LiveUnionEntryData
import os.imlive.miyin.data.model.event.AgoraVoiceJoinEvent
import os.imlive.miyin.data.model.event.BackSingleEvent
import os.imlive.miyin.data.model.event.DismissCameraEvent
import os.imlive.miyin.data.model.event.VoiceActionEvent
import os.imlive.miyin.data.model.event.VoiceHeartbeatEvent
import os.imlive.miyin.pusher.agora.AgoraUnionAgent
import os.imlive.miyin.ui.PageRouter
import os.imlive.miyin.ui.base.BaseActivity
import os.imlive.miyin.ui.live.fragment.LiveUnionFragment
import os.imlive.miyin.ui.live.manager.LiveUnionManager
import os.imlive.miyin.ui.live.manager.LiveVoiceLinkerManager
import os.imlive.miyin.util.DateUtil
import os.imlive.miyin.util.DensityUtil
import os.imlive.miyin.util.OSUtil
import os.imlive.miyin.util.XStatusBarHelper
import os.imlive.miyin.vm.UnionLiveViewModel

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import app.image.ToastUtil

import per.goweii.anylayer.AnyLayer

/**
 * Acts as the agent's status listener; initLiveRoomUI registers it before the engine starts, so
 * render callbacks reach onVideoRenderStart.
 */
open class LiveUnionActivity : BaseActivity(), AgoraUnionAgent.AgoraStatusListener {

    /**
     * Looked up once on first read and then cached, so the first read must come after the layout
     * is inflated.
     */
    val mFlLiveUnionParent: FrameLayout by lazy {
        findViewById(R.id.fl_live_union_parent)
    }

    /**
     * Container handed to AgoraUnionAgent.initLivePusher to hold the RTC view.
     */
    val mFlLiveUnionRtcParent: FrameLayout by lazy {
        findViewById(R.id.fl_live_union_rtc_parent)
    }

    private val mUnionLiveViewModel: UnionLiveViewModel by viewModels()

    /**
     * One fragment instance, used by showUnionRoom and by every later fragment call.
     */
    val fragment: LiveUnionFragment by lazy { LiveUnionFragment.newInstance() }

    private var mLiveUnionEntryData: LiveUnionEntryData? = null

    var mAnchor: Anchor? = null
    /**
     * Read from the intent with a default of 0; getUnionInfo only toasts on a value <= 0 and still
     * goes on.
     */
    private var mLid = 0L
    /**
     * Filled in initViews and read by setLiveViewPosition; both stay 0 until then.
     */
    private var mScreenHeightReal = 0
    private var mScreenWidth = 0
    @JvmField var inviteShareLinkInfo: InviteShareLinkInfo? = null
    open var needClose = false
    private var isRealFinish = true

    // 礼物消息
    private var mFunctionInfo: GiftFunctionInfo? = null
    /**
     * Copied from mFunctionInfo.function; handleFunction and the delayed renew guard check in
     * loadData choose their action from it.
     */
    private var function: String? = null
    private var url: String? = null
    /**
     * Once true, handleFunction does nothing more, so the gift panel or float view jump happens at
     * most once.
     */
    private var isShowGift = false
    /**
     * Created with no argument, so it posts to the creating thread's looper; onDestroy clears its
     * pending callbacks.
     */
    private val mRenewguardHandler = Handler()


    // 声网信令
    private var agoraUnionChannelToken: AgoraChannelToken? = null

    private fun destroyLiveVoice() {
        LiveUnionManager.instance.onDestroyLiveVoice()
    }

    /**
     * Scans the linker list for an entry whose user uid is myUid and returns its seat index; it
     * returns -1 when no entry matches or every user is null.
     */
    private fun getSeatIndex(): Int {
        for (bean in LiveVoiceLinkerManager.instance.linkerList) {
            val user = bean.user
            if (user != null && user.uid == myUid) {
                return bean.index
            }
        }
        return -1
    }

    fun startAgoraVoiceChannel() {
        if (agoraUnionChannelToken != null) {
            changeToAgoraVoice()
            AgoraUnionAgent.getInstance().mIsVoiceNow = true
        }
    }

    /**
     * "1" or "gift" opens the gift panel with mFunctionInfo; "floatview" jumps to url and toasts
     * msg when it is not empty. Any other value, null included, does nothing here.
     */
    private fun handleFunction() {
        if (!isShowGift) {
            if ("1" == function || "gift" == function) {
                isShowGift = true
                fragment.showGiftToAnchor(mFunctionInfo)
            } else if ("floatview" == function) {
                isShowGift = true
                PageRouter.jump(this, url)
                if (mFunctionInfo != null && !TextUtils.isEmpty(mFunctionInfo?.msg)) {
                    FloatingApplication.getInstance().showToast(mFunctionInfo?.msg)
                }
            }
        }
    }

    /**
     * Leads through isPKSwitchCamera to changeToAgora, which posts DismissCameraEvent(1).
     */
    private fun initAgoraLivePusher() {
        isPKSwitchCamera()
    }

    /**
     * Runs only when entry data is stored in the manager and the engine is not yet initialised, so
     * a second call does nothing. The bottom offset passed in is dValue + 153 + dValue2 +
     * GIFT_FLOAT dp, e.g. 0 + 153 + 6 + 36 = 195 dp on a tall non-Xiaomi screen.
     */
    private fun initLiveRoomUI() {
        val liveUnionEntryData = LiveUnionManager.instance.getLiveUnionEntryData()
        if (liveUnionEntryData != null) {
            Log.e("LiveUnionActivity", "rtc engine can init = ${!AgoraUnionAgent.getInstance().isInit}")
            if (!AgoraUnionAgent.getInstance().isInit) {
                var token = liveUnionEntryData.token
                AgoraUnionAgent.getInstance().setAgoraStatusListener(this)
                AgoraUnionAgent.getInstance().initLivePusher(this, token, mFlLiveUnionRtcParent, DensityUtil.dp2px(dValue + 153 + dValue2 + GIFT_FLOAT))
                AgoraUnionAgent.getInstance().rtcEngine().setClientRole(IRtcEngineEventHandler.ClientRole.CLIENT_ROLE_AUDIENCE)
                AgoraUnionAgent.getInstance().joinChannel("", "")
            }
        }
    }

    private fun isPKSwitchCamera() {
        changeToAgora()
    }


    /**
     * Called by the liveUnionEntryLiveData observer once getUnionInfo posts the data. It sets
     * sLiveOn, which onPause and onResume pass to the agent.
     */
    private fun onEntryRoom(liveUnionEntryData: LiveUnionEntryData) {
        mLiveUnionEntryData = liveUnionEntryData
        getShareInfo(mLid)
        sLiveOn = true
    }

    private fun setBackground(coverUrl: String) {
        val controller = Fresco.newDraweeControllerBuilder()
                .setUri(coverUrl)
                .setAutoPlayAnimations(true)
                .build()
        findViewById<SimpleDraweeView>(R.id.live_play_iv_cover).controller = controller
    }

    private val GIFT_FLOAT = 36
    /**
     * Only one of the two offsets can be non-zero: 16 on Xiaomi devices, or 6 on other devices
     * whose screen height is over 2600.
     */
    private val dValue = if (OSUtil.isxiaomi()) 16 else 0
    private val dValue2 = if (!OSUtil.isxiaomi() && DensityUtil.getScreenHeight() > 2600) 6 else 0
    /**
     * Works out in pixels how far down the fragment layers sit, from the video frame size and the
     * screen size.
     */
    private fun setLiveViewPosition(width: Int, height: Int) {
        var isLandscape = 0
        var orientation = 652
        // Landscape frame: the scaled video height is screenWidth * height / width. For a 1080 px
        // wide screen and a 1280x720 frame that is 1080*720/1280 = 607. That height, dp(153 +
        // 2.5*dValue + 2.5*dValue2) and dp(36) are all taken off the real screen height.
        val hee = if (width > height) {
            isLandscape = 1
            orientation = height

            mScreenHeightReal - DensityUtil.dp2px(153 + (dValue * 2.5).toInt() + (dValue2 * 2.5).toInt()) -
                    (mScreenWidth * orientation / width).toInt() - DensityUtil.dp2px(GIFT_FLOAT)

        } else {
            // 竖屏比例 652 / 1624
            orientation = 1624
            mScreenHeightReal * 652 / orientation
        }

        // 调整位置
        fragment.adjustPubHeight(hee)
        fragment.setLandscapeGiftLayoutParams(isLandscape, hee)
        fragment.setGlobalBarrage(hee)
        fragment.setEnterAnimation(hee)


    }


    /**
     * Called by AgoraUnionAgent when a video starts rendering; the layers are repositioned from
     * that frame's size.
     */
    override fun onVideoRenderStart(uid: Long, width: Int, height: Int) {
        setLiveViewPosition(width, height)
    }

    private fun showUnionRoom() {
        Log.e("mqtt", "LiveUnionActivity  start showVoiceRoom ${DateUtil.getCurrentDate()}")
        // commit() schedules the replace rather than running it at once, so the fragment attaches
        // a moment later.
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.fl_live_union_parent, fragment)
        transaction.commit()
        Log.e("mqtt", "LiveUnionActivity showVoiceRoom ${DateUtil.getCurrentDate()}")
    }


    private fun initAgoraLiveRefreshPusher() {}

    private fun initBaseUI(data: LiveUnionEntryData) {}

    private fun getLinkerListInfo(lid: Long) {}

    private fun getShareInfo(lid: Long) {}

    /**
     * Shows the hint dialog only when findPreviousActivity returns an activity that is neither
     * destroyed nor finishing. Inside the bind callback `it` is the dialog layer, and the sure
     * button dismisses it.
     */
    private fun showCompleteDialog(text: String) {
        val activity = FloatingApplication.getInstance().findPreviousActivity(LiveUnionActivity::class.java)
        activity?.let {
            if (!it.isDestroyed && !it.isFinishing) {
                AnyLayer.dialog(it).run {
                    contentView(R.layout.dialog_live_hint_view_dp8)
                    backgroundDimDefault()
                    gravity(Gravity.CENTER)
                    addDataBindCallback {
                        it.requireViewById<AppCompatTextView>(R.id.tv_content).setText(text)
                        it.requireViewById<AppCompatTextView>(R.id.tv_sure).setOnClickListener { f: View? -> it.dismiss() }
                    }
                    show()
                }
            }
        }
    }

    override fun handleMessageInfo(msg: Message) {
        super.handleMessageInfo(msg)
        when (msg.what) {
            else -> {
            }
        }
    }

    // 声网信令

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun joinAgoraVoiceChannel(event: AgoraVoiceJoinEvent?) {
        // The token is stored on every event. position 1 switches to voice. A retry first calls
        // setPushUrl, so an event with both set switches twice.
        event ?: return
        agoraUnionChannelToken = event.agoraChannelToken
        if (event.position == 1) {
            changeToAgoraVoice()
            AgoraUnionAgent.getInstance().mIsVoiceNow = true
        }
        if (event.anchorInviteRetry) {
            AgoraUnionAgent.getInstance().setPushUrl()
            changeToAgoraVoice()
            AgoraUnionAgent.getInstance().mIsVoiceNow = true
        }
    }

    fun joinAgoraChannel() {
        initAgoraLivePusher()
    }

    fun joinAgoraChannelRefresh() {
        initAgoraLiveRefreshPusher()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun agoraVoiceMute(voiceActionEvent: VoiceActionEvent?) {
        voiceActionEvent?.let {
            when (it.type) {

            }
        }
    }

    /**
     * Always shows the progress dialog; it exits the room only when finishRoomToPersonal is true.
     */
    fun liveOff(finishRoomToPersonal: Boolean) {
        showDialogWith(R.string.operation_ing)
        if (finishRoomToPersonal) {
            exit()
        }
    }

    fun stopAgora() {
        AgoraUnionAgent.getInstance().removePushUrl()
    }

    fun stopAgoraVoice() {
        AgoraUnionAgent.getInstance().exitVoice()
    }

    fun startAgora() {
        AgoraUnionAgent.getInstance().setPushUrl()
    }

    private fun changeToAgoraVoice() {}

    /**
     * Switches back before leaving the agent's voice channel.
     */
    fun exitAgoraVoiceChannel() {
        changeToQnVoice()
        AgoraUnionAgent.getInstance().exitVoice()
    }

    private fun changeToAgora() {
        EventBus.getDefault().post(DismissCameraEvent(1))
    }

    private fun changeToQnVoice() {}


    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onBackSingle(backSingleEvent: BackSingleEvent?) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ButterKnife.bind(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onReceiveLiveMessage(data: PayloadWrapper<*>?) {
        if (sLiveCompleted) return
        Log.e("LiveUnionActivity", "PayloadWrapper data = $data")
        data ?: return
        if (data.excludes?.contains(myUid) == true) {
            return
        }
        Log.d("LiveUnionActivity", "PayloadType = ${data.payloadType}")
        when (data.payloadType) {
            PayloadType.ULIVE_BAN -> {
                val uLiveBan = data.payload as ULiveBan
                showCompleteDialog(uLiveBan.text)
                exit()
            }
            else -> {}
        }
    }

    override fun setStatusBar(color: Int, isFontColorLight: Boolean) {
        XStatusBarHelper.immersiveStatusBar(this)
    }

    /**
     * Registers with EventBus; release is the only place that unregisters. sLiveCompleted is reset
     * because the companion flag outlives earlier instances.
     */
    override fun initVariables(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        sLiveCompleted = false
        initHandler()
        mAnchor = intent.getParcelableExtra(ANCHOR)
        mLid = intent.getLongExtra(LID, 0)
        // The function extra is read as Serializable, matching what the start overload puts in.
        mFunctionInfo = intent.getSerializableExtra(FUNCTION) as GiftFunctionInfo?
        function = mFunctionInfo?.function
        url = intent.getStringExtra(URL)

        // Bound to this activity's lifecycle; each value posted by getUnionInfo runs onEntryRoom.
        mUnionLiveViewModel.liveUnionEntryLiveData.observe(this, Observer {
            onEntryRoom(it)
        })
    }

    override fun getLayoutID(): Int {
        return R.layout.activity_live_union
    }

    override fun initViews() {
        mScreenHeightReal = DensityUtil.getScreenHeightReal(this)
        mScreenWidth = DensityUtil.getScreenWidth()
    }

    /**
     * Order: attach the fragment, show the progress dialog, then send the enter request. After
     * 2000 ms a "renewguard" function jumps to url whatever the request returns. onDestroy removes
     * that callback, so it cannot fire after destroy.
     */
    override fun loadData() {
        Log.e("mqtt", "LiveUnionActivity loadData ${DateUtil.getCurrentDate()}")
        showUnionRoom()

        showDialog()
        getUnionInfo()
        mRenewguardHandler.postDelayed({
            if ("renewguard" == function) {
                isShowGift = true
                PageRouter.jump(this, url)
            }
        }, 2000)
    }

    /**
     * Subscribes to the room topic before the request; both failure branches unsubscribe and
     * finish.
     */
    fun getUnionInfo() {
        Log.e("mqtt", "LiveUnionActivity getRoomInfo lid =$mLid")
        if (mLid <= 0) {
            ToastUtil.showToast("房间id不正确：$mLid")
        }
        val compare = LiveUnionManager.instance.getLid().compareTo(mLid)
        Log.e("mqtt", "LiveUnionActivity topic subscribe ${DateUtil.getCurrentDate()}")
        TopicSubscriber.subULiveTopic(mLid)
        mUnionLiveViewModel.enterUnionLive(mLid).observe(this, Observer<BaseResponse<*>> { t ->
            Log.e("mqtt", "LiveUnionActivity entryRoom receive ${DateUtil.getCurrentDate()}")
            cancelDialog()
            if (t.succeed() && t.data != null) {
                // This field is set here and reset to 0 in release.
                FloatingApplication.getInstance().unLiveId = mLid
                val data = t.data as LiveUnionEntryData
                // Must run before initLiveRoomUI, which reads the entry data back from the
                // manager.
                LiveUnionManager.instance.setLiveUnionEntryData(data)
                initLiveRoomUI()
                fragment.onEntryLive(data)

                Log.e("mqtt", "LiveUnionActivity setRoomEntryLiveData ${DateUtil.getCurrentDate()}")
                mUnionLiveViewModel.setLiveUnionEntryLiveData(data)
                getLinkerListInfo(mLid)
                initBaseUI(data)
                handleFunction()
            } else if (t.code == ResponseCode.F_FORBIDDEN) {
                val msg = t.msg
                showCompleteDialog(msg)
                TopicSubscriber.unsubULiveTopic(mLid)
                finish()
            } else {
                ToastUtil.showToast(t.msg)
                TopicSubscriber.unsubULiveTopic(mLid)
                finish()
            }
        })
    }

    /**
     * Back press skips the default behaviour and always tears the room down through exit.
     */
    override fun onBackPressed() {
        exit()
    }

    /**
     * Setting needClose keeps onDestroy from running this teardown a second time after exit. Posts
     * VoiceHeartbeatEvent(2), clears unLiveId and sLiveOn, then unregisters from EventBus.
     */
    fun release() {
        needClose = true
        isRealFinish = true

        EventBus.getDefault().post(VoiceHeartbeatEvent(2))
        FloatingApplication.getInstance().unLiveId = 0
        sLiveOn = false
        EventBus.getDefault().unregister(this)
    }

    /**
     * Tears down only when release has not already run, e.g. when the system destroys the activity
     * without exit.
     */
    override fun onDestroy() {
        super.onDestroy()
        mRenewguardHandler.removeCallbacksAndMessages(null)
        if (!needClose) {
            destroyLiveVoice()
            release()
        }
    }

    override fun onPause() {
        super.onPause()
        // The agent is told whether the room is live, as set in onEntryRoom and cleared in
        // release.
        AgoraUnionAgent.getInstance().onPause(sLiveOn)
    }

    override fun onResume() {
        super.onResume()
        AgoraUnionAgent.getInstance().onResume(sLiveOn)
    }

    /**
     * Voice is destroyed and state released before finish, so onDestroy then skips its own
     * teardown.
     */
    fun exit() {
        destroyLiveVoice()
        release()
        finish()
    }

    /**
     * The flags are static and shared by all instances. sLiveOn is set on entry and cleared in
     * release; sLiveCompleted is reset in initVariables and checked before live messages are
     * handled.
     */
    companion object {
        var sLiveCompleted = false
        const val URL = "url"
        const val ANCHOR = "anchor"
        const val LID = "lid"
        const val FUNCTION = "function"
        var sLiveOn = false

        @JvmStatic
        fun start(context: Context, lid: Long) {
            context.startActivity(Intent(context, LiveUnionActivity::class.java)
                    .putExtra(LID, lid))
        }

        /**
         * Also passes the gift function info and a url, which handleFunction and the renew guard
         * in loadData act on.
         */
        @JvmStatic
        fun start(context: Context, lid: Long, functionInfo: GiftFunctionInfo?, url: String?) {
            context.startActivity(Intent(context, LiveUnionActivity::class.java)
                    .putExtra(LID, lid)
                    .putExtra(FUNCTION, functionInfo)
                    .putExtra(URL, url))

        }
    }
}
