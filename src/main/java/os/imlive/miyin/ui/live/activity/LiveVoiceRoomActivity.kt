/*
 * Runs a voice chat room screen. On load it places LiveVoiceRoomFragment in the parent container
 * and checks whether the room is locked. It then enters the room, either directly or through a
 * password dialog. After entry it loads the seat list, sets a Fresco background and may run a gift
 * or link action carried in the intent. Room state is shared through the LiveVoiceManager,
 * LiveVoiceLinkerManager and AgoraVoiceRoomAgent singletons and the companion flags sLiveOn and
 * sLiveCompleted, so several activity and fragment paths read and write the same values. The
 * companion start methods run checkRoomState and then realStart, which either refreshes the live
 * instance or sends an intent that onNewIntent handles.
 */
package os.imlive.miyin.ui.live.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.os.Parcelable
import android.text.TextUtils
import android.util.Log
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider
import butterknife.ButterKnife
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import app.image.Logger
import app.image.ToastUtil
import io.agora.rtc.IRtcEngineEventHandler
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import os.imlive.miyin.FloatingApplication
import os.imlive.miyin.R
import os.imlive.miyin.data.http.response.BaseResponse
import os.imlive.miyin.data.http.response.ResponseCode
import os.imlive.miyin.data.im.payload.PayloadType
import os.imlive.miyin.data.im.payload.PayloadWrapper
import os.imlive.miyin.data.im.topic.TopicSubscriber
import os.imlive.miyin.data.model.AgoraChannelToken
import os.imlive.miyin.data.model.GiftFunctionInfo
import os.imlive.miyin.data.model.InviteShareLinkInfo
import os.imlive.miyin.data.model.LinkerRoomInfoChangeIM
import os.imlive.miyin.data.model.LivePrepare
import os.imlive.miyin.data.model.LiveVoiceEntryData
import os.imlive.miyin.data.model.UserBase
import os.imlive.miyin.data.model.event.AgoraVoiceJoinEvent
import os.imlive.miyin.data.model.event.BackSingleEvent
import os.imlive.miyin.data.model.event.DismissCameraEvent
import os.imlive.miyin.data.model.event.PubRvEvent
import os.imlive.miyin.data.model.event.VoiceActionEvent
import os.imlive.miyin.data.model.event.VoiceHeartbeatEvent
import os.imlive.miyin.mvvm.app.ext.cancelKnockingDialog
import os.imlive.miyin.pusher.agora.AgoraVoiceRoomAgent
import os.imlive.miyin.ui.PageRouter
import os.imlive.miyin.ui.base.BaseActivity
import os.imlive.miyin.ui.live.dialog.showKnockDialog
import os.imlive.miyin.ui.live.fragment.LiveVoiceRoomFragment
import os.imlive.miyin.ui.live.fragment.VoiceRoomMessageFragment
import os.imlive.miyin.ui.live.manager.LiveVoiceIndicatorManager
import os.imlive.miyin.ui.live.manager.LiveVoiceLinkerManager
import os.imlive.miyin.ui.live.manager.LiveVoiceManager
import os.imlive.miyin.ui.live.util.checkRoomState
import os.imlive.miyin.ui.live.widget.voice.showTop
import os.imlive.miyin.ui.live.widget.voice.WholeWheatGiftAnim
import os.imlive.miyin.util.DateUtil
import os.imlive.miyin.util.XStatusBarHelper
import os.imlive.miyin.vm.RoomViewModel

open class LiveVoiceRoomActivity : BaseActivity() {
    /**
     * Both containers are looked up on first access and the result is cached, so a first read made
     * before the layout from getLayoutID exists would keep null.
     */
    val mFlVoiceRoomParent: FrameLayout? by lazy { findViewById<FrameLayout>(os.imlive.miyin.R.id.fl_voice_room_parent) }
    val mFlVoiceRoomContainer: FrameLayout? by lazy { findViewById<FrameLayout>(os.imlive.miyin.R.id.fl_voice_room_container) }
    /**
     * A non-null value marks the owner path: initLivePusher uses its token, and initLiveRoomUI
     * skips audience setup while it is set.
     */
    var livePrepare //房主相关准备信息
            : LivePrepare? = null
    /**
     * Set true by release and by a room switch in onNewIntent; onDestroy tears the room down only
     * while this is false, so teardown does not run twice.
     */
    open var needClose = false
    @JvmField var inviteShareLinkInfo: InviteShareLinkInfo? = null
    private var mLiveVoiceEntryData: LiveVoiceEntryData? = null
    /**
     * getRoomInfo(Long) reaches the same instance through ViewModelProvider(this), because both
     * use this activity's ViewModel store and class.
     */
    private val mRoomViewModel by viewModels<RoomViewModel>()
    /**
     * Filled from AgoraVoiceJoinEvent; startAgoraVoiceChannel does nothing until it holds a token.
     */
    private var agoraVoiceChannelToken: AgoraChannelToken? = null
    private var mFunctionInfo: GiftFunctionInfo? = null
    private var function: String? = null
    private var url: String? = null
    /**
     * Makes the intent's action run at most once per activity instance; it is set by the delayed
     * renewguard jump in loadData and by handleFunction, and nothing here clears it.
     */
    private var isShowGift = false

    /**
     * Created once and kept for the activity's lifetime; a room switch in onNewIntent reuses it
     * through setIntoLive instead of building a new fragment.
     */
    val fragment: LiveVoiceRoomFragment by lazy {
        LiveVoiceRoomFragment.newInstance()
    }

    override fun getLayoutID(): Int {
        return os.imlive.miyin.R.layout.activity_live_voice_room
    }

    override fun isAddActivity(): Boolean {
        return true
    }

    override fun initViews() {

    }

    override fun handleMessageInfo(msg: Message) {
        super.handleMessageInfo(msg)
        val i: Int = msg.what
        when (i) {
            else -> {
            }
        }
    }


    /**
     * Registers with EventBus here, and only release unregisters. The roomEntryLiveData observer
     * fires each time an entry path calls setRoomEntryLiveData, which routes the data to
     * onEntryRoom.
     */
    override fun initVariables(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        sLiveCompleted = false
        initHandler()
        // getParcelableExtra returns null when the extra is absent, and the nullable cast accepts
        // that null, so an audience launch leaves livePrepare null.
        livePrepare = intent.getParcelableExtra<Parcelable>("livePrepare") as LivePrepare?
        mFunctionInfo = intent.getSerializableExtra(FUNCTION) as GiftFunctionInfo?
        this.function = mFunctionInfo?.function
        url = intent.getStringExtra(URL)
        mRoomViewModel.roomEntryLiveData.observe(this, {
            onEntryRoom(it)
        })
    }

    fun joinAgoraChannel() {
        initAgoraLivePusher()
    }

    fun joinAgoraChannelRefresh() {
        initAgoraLiveRefreshPusher()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun joinAgoraVoiceChannel(event: AgoraVoiceJoinEvent?) {
        event?.also {
            agoraVoiceChannelToken = it.agoraChannelToken
            if (event.position == 1) {
                changeToAgoraVoice()
                AgoraVoiceRoomAgent.getInstance().mIsVoiceNow = true
            }

            if (it.anchorInviteRetry) {
                AgoraVoiceRoomAgent.getInstance().setPushUrl()
                changeToAgoraVoice()
                AgoraVoiceRoomAgent.getInstance().mIsVoiceNow = true
            }
        }
    }

    /**
     * Switches only after joinAgoraVoiceChannel has stored a token, so calling this earlier is
     * silently ignored.
     */
    fun startAgoraVoiceChannel() {
        if (agoraVoiceChannelToken != null) {
            changeToAgoraVoice()
            AgoraVoiceRoomAgent.getInstance().mIsVoiceNow = true
        }
    }

    fun stopAgoraVoice() {
        AgoraVoiceRoomAgent.getInstance().exitVoice()
    }

    @Suppress("UNUSED_PARAMETER")
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onBackSingle(backSingleEvent: BackSingleEvent?) {
    }

    /**
     * Switches back before leaving the Agora voice channel through the agent.
     */
    fun exitAgoraVoiceChannel() {
        changeToQnVoice()
        AgoraVoiceRoomAgent.getInstance().exitVoice()
    }

    private fun changeToQnVoice() {
    }

    private fun changeToAgoraVoice() {
    }

    /**
     * Reached from joinAgoraChannel through initAgoraLivePusher and isPKSwitchCamera.
     */
    private fun changeToAgora() {
        EventBus.getDefault().post(DismissCameraEvent(1))
    }

    override fun loadData() {
        Log.e("mqtt", "LiveVoiceRoomActivity loadData " + DateUtil.getCurrentDate())
        //进入上次离开的房间。
        val preEntryData = LiveVoiceManager.instance.liveVoiceEntryData
        // Paints the background from the entry data of the previously entered room before any
        // network reply, so the screen is not blank while the new entry loads.
        if (preEntryData != null) {
            initBaseUI(preEntryData)
        }
        showVoiceRoom()

        // The loading dialog shown here is dismissed when the seat list response arrives in
        // getLinkerListInfo, or when the lock query fails in getRoomInfo.
        showDialog()
        getRoomInfo()
        // Handler() binds to the calling thread's looper, the main thread here. After 2000 ms a
        // renewguard action opens url and sets isShowGift, so handleFunction will not run another
        // action later.
        Handler().postDelayed({
            if ("renewguard" == function) {
                isShowGift = true
                PageRouter.jump(this, url)
            }
        }, 2000)
    }

    /**
     * The transaction is committed asynchronously, so the fragment's views may not exist yet when
     * this returns.
     */
    private fun showVoiceRoom() {
        Log.e("mqtt", "LiveVoiceRoomActivity  start showVoiceRoom " + DateUtil.getCurrentDate())
//            操作Fragment的，
        val ft: FragmentTransaction = this.supportFragmentManager.beginTransaction()
        ft.replace(os.imlive.miyin.R.id.fl_voice_room_parent, fragment)
        ft.commit()
        Log.e("mqtt", "LiveVoiceRoomActivity showVoiceRoom " + DateUtil.getCurrentDate())
    }

    /**
     * Returns the seat's own index field, not the list position, for the first seat held by myUid;
     * for example a match whose index is 3 returns 3, and no match returns -1.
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

    private fun destroyLiveVoice() {
        LiveVoiceManager.instance.onDestroyLiveVoice(this)
    }

    override fun finish() {
        // With isRealFinish true, which is its initial value and what release and a room switch
        // set, the activity closes normally.
        if (isRealFinish) {
            super.finish()
        } else {
            // The target is the class named in the activity_name extra, or "" when absent,
            // replaced by a still-open previous activity's class when one is found; that screen is
            // started with FLAG_ACTIVITY_SINGLE_TOP and the room's task is sent to the back.
            var aClass =
                FloatingApplication.getInstance().findPreviousActivity(LiveVoiceRoomActivity::class.java)

            // 从上一个页面传来的名称
            var className = intent.getStringExtra("activity_name") ?: ""

            //如果生命周期没有关闭，找到就返回
            if (aClass != null && aClass.componentName.className != className) {
                className = aClass.componentName.className
            }
            val intent = Intent()
            intent.setClassName(this, className)
                .flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            startActivity(intent)
            if (!moveTaskToBack(true)) {
                Logger.logMessage("进入后台失败，检查 moveTaskToBack 方法")
            }
        }

    }

    override fun moveTaskToBack(nonRoot: Boolean): Boolean {
        // A request with nonRoot false from an activity that is not the task root returns false
        // without moving; finish always passes true, so it reaches the platform call.
        if (!nonRoot && !isTaskRoot) {
            return false
        }
        return super.moveTaskToBack(nonRoot)
    }

    override fun onBackPressed() {
        // Back leaves through backstage, which releases the room but skips destroyLiveVoice,
        // unlike exit.
        backstage()
    }

    override fun setStatusBar(color: Int, isDark: Boolean) {
        // The color and isDark arguments are ignored; the status bar is always made immersive.
        XStatusBarHelper.immersiveStatusBar(this)
    }

    private fun getShareInfo(uid: Long) {
        mRoomViewModel.fetchRoomShareInfo(uid)
            .observe(this, { baseResponse: BaseResponse<InviteShareLinkInfo> ->
                if (baseResponse.succeed()) {
                    inviteShareLinkInfo = baseResponse.data
                }
            })
    }

    /**
     * For request 1 with RESULT_OK, a gift dialog opens for the returned user. With no data intent
     * the uid becomes 0 and the dialog still opens. A data intent whose uid is 0 or missing, read
     * with default 0, skips the dialog.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                val uInfo = UserBase()
                val uidLong: Long? = data?.getLongExtra("uid", 0)
                val name: String? = data?.getStringExtra("name")
                val photo: String? = data?.getStringExtra("photo")
                uInfo.uid = uidLong ?: 0
                uInfo.name = name
                uInfo.avatar = photo
                if (uidLong != null) {
                    if (uidLong != 0L) {
                        fragment.showGiftDialog(uInfo, false, 0, 0, 2)
                    }
                } else {
                    fragment.showGiftDialog(uInfo, false, 0, 0, 2)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ButterKnife.bind(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Skipped after release, which sets needClose, so a room that was already released is not
        // torn down a second time.
        if (!needClose) {
            destroyLiveVoice()
            release()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A missing unRoomId reads as -1, which differs from any stored room id and leads to the
        // re-entry branch.
        val roomId = intent.getLongExtra("unRoomId", -1L)
        val old = intent.getBooleanExtra("fromKnock", false)
        // 获取界面传过来的数据
        mFunctionInfo = intent.getSerializableExtra(FUNCTION) as GiftFunctionInfo?
        this.function = mFunctionInfo?.function
        url = intent.getStringExtra(URL)
        Log.e("mqtt", "LiveVoiceRoomActivity  onNewIntent unRoomId = $roomId")
        // Reset first so that, for the same room, onDestroy still tears down later; a different
        // room sets it true again after the old room is destroyed.
        needClose = false
        // Only a different room id destroys the current room and re-enters; for the same room only
        // the function info, url and stored intent change.
        if (roomId != LiveVoiceManager.instance.unRoomId) {
            destroyLiveVoice()
            needClose = true
            isRealFinish = true;

            fragment.setIntoLive()
            if (!old) {
                getRoomInfo(roomId)
            } else {
                getRoomInfo(roomId, old)
            }
        }
        // Stored last so that later getIntent reads, such as getRoomInfo(), see the new extras.
        setIntent(intent)
    }

    override fun onPause() {
        super.onPause()
        // sLiveOn tells the agent whether a room is active while the screen pauses or resumes.
        AgoraVoiceRoomAgent.getInstance().onPause(sLiveOn)
    }

    override fun onResume() {
        super.onResume()
        AgoraVoiceRoomAgent.getInstance().onResume(sLiveOn)
    }

    private fun getRoomInfo() {
        // Without an unRoomId extra, the room id held by LiveVoiceManager is used; fromKnock picks
        // the two-argument path, which skips the lock check.
        val roomId = intent.getLongExtra("unRoomId", LiveVoiceManager.instance.unRoomId)
        val fromKnock = intent.getBooleanExtra("fromKnock", false)
        if (!fromKnock) {
            getRoomInfo(roomId)
        } else {
            getRoomInfo(roomId, fromKnock)
        }
    }

    /**
     * Knock entry: no lock check, the old flag is passed to entryRoom, and on success the knock
     * background and knocking dialog are cleared. Unlike EnterByNomal, it does not run
     * handleFunction or load the dating time list.
     */
    fun getRoomInfo(roomId: Long, old: Boolean) {
        Log.e("mqtt", "LiveVoiceRoomActivity getRoomInfo roomId =$roomId")
        // A non-positive id only shows a toast; the subscription and entry request still go ahead.
        if (roomId <= 0) {
            ToastUtil.showToast("房间id不正确：$roomId")
        }
        val sameRoom = LiveVoiceManager.instance.unRoomId == roomId
        Log.e("mqtt", "LiveVoiceRoomActivity topic subscribe " + DateUtil.getCurrentDate())
        TopicSubscriber.subRoomTopic(roomId)
        mRoomViewModel.entryRoom(roomId, !sameRoom, old)
            .observe(this, { roomEntryLiveData: BaseResponse<LiveVoiceEntryData> ->
                Log.e("mqtt", "LiveVoiceRoomActivity entryRoom receive " + DateUtil.getCurrentDate())
                if (roomEntryLiveData.succeed() && roomEntryLiveData.data != null) {
                    fragment.setBgKnock(false)
                    cancelKnockingDialog(this)
                    val liveVoiceEntryData = roomEntryLiveData.data
                    // Must come before initLiveRoomUI, which reads the entry data back from
                    // LiveVoiceManager to initialize the engine.
                    LiveVoiceManager.instance.liveVoiceEntryData = liveVoiceEntryData
                    initLiveRoomUI()
                    fragment.onEntryRoom(liveVoiceEntryData, sameRoom)
                    VoiceRoomMessageFragment.get()?.setCurrState(0, roomId, sameRoom)
                    Log.e(
                        "mqtt",
                        "LiveVoiceRoomActivity setRoomEntryLiveData " + DateUtil.getCurrentDate()
                    )
                    // Triggers the observer registered in initVariables, which records the room id
                    // app-wide and fetches share info.
                    mRoomViewModel.setRoomEntryLiveData(liveVoiceEntryData)
                    liveVoiceEntryData.room?.also {
                        LiveVoiceLinkerManager.instance.setSeatValueHideClear(it.mikeCntSwitch)
                    }
                    // The seat list reply is what dismisses the loading dialog shown in loadData.
                    getLinkerListInfo(roomId)
                    initBaseUI(liveVoiceEntryData)
                } else {
                    ToastUtil.showToast(roomEntryLiveData.msg)
                    // The topic was subscribed before the request, so a rejected entry
                    // unsubscribes it before closing.
                    TopicSubscriber.unsubRoomTopic(roomId)
                    finish()
                }
            })
    }

    /**
     * Checks the room lock before entering. A locked room the user is not already in asks for a
     * password. A locked room already held, or an unlocked room, enters directly. A failed lock
     * query dismisses the loading dialog, shows a toast and closes the room screen.
     */
    fun getRoomInfo(roomId: Long) {
        Log.e("mqtt", "LiveVoiceRoomActivity getRoomInfo roomId =$roomId")
        if (roomId <= 0) {
            ToastUtil.showToast("房间id不正确：$roomId")
        }
        // Compared against the room LiveVoiceManager already holds; entryRoom receives the
        // negation, so re-entering the held room is sent as false.
        val sameRoom = LiveVoiceManager.instance.unRoomId == roomId
        Log.e("mqtt", "LiveVoiceRoomActivity topic subscribe " + DateUtil.getCurrentDate())

        ViewModelProvider(this).get(RoomViewModel::class.java).getLockStatus(roomId)
            .observe(this, { response ->
                if (response.succeed()) {
                    var state = response.data

                    // The three outcomes are: locked and already held enters directly, locked and
                    // not held asks for a password, unlocked enters directly.
                    if (state) {
                        if (sameRoom) {

                            EnterByNomal(roomId, sameRoom)
                        } else {//不在该房间中，显示密码
                            EnterByPassword(roomId, sameRoom)
                        }
                    } else {
                        EnterByNomal(roomId, sameRoom)
                    }
                } else {
                    cancelDialog()
                    ToastUtil.showErrorToast(response.msg)
                    finish()
                }
            })
    }

    /**
     * Plain entry: after the shared entry steps, it also runs handleFunction and loads the dating
     * time list.
     */
    private fun EnterByNomal(roomId: Long, sameRoom: Boolean) {
        TopicSubscriber.subRoomTopic(roomId)
        mRoomViewModel.entryRoom(roomId, !sameRoom)
            .observe(this, { roomEntryLiveData: BaseResponse<LiveVoiceEntryData> ->
                Log.e("mqtt", "LiveVoiceRoomActivity entryRoom receive " + DateUtil.getCurrentDate())
                if (roomEntryLiveData.succeed() && roomEntryLiveData.data != null) {
                    val liveVoiceEntryData = roomEntryLiveData.data
                    LiveVoiceManager.instance.liveVoiceEntryData = liveVoiceEntryData
                    initLiveRoomUI()
                    fragment.onEntryRoom(liveVoiceEntryData, sameRoom)
                    VoiceRoomMessageFragment.get()?.setCurrState(0, roomId, sameRoom)
                    Log.e(
                        "mqtt",
                        "LiveVoiceRoomActivity setRoomEntryLiveData " + DateUtil.getCurrentDate()
                    )
                    // Feeds the initVariables observer, which sets the app-wide room id and
                    // sLiveOn.
                    mRoomViewModel.setRoomEntryLiveData(liveVoiceEntryData)
                    liveVoiceEntryData.room?.also {
                        LiveVoiceLinkerManager.instance.setSeatValueHideClear(it.mikeCntSwitch)
                    }
                    getLinkerListInfo(roomId)
                    initBaseUI(liveVoiceEntryData)
                    handleFunction()
                    getDatingTimeListWhenAdmin()
                } else {
                    ToastUtil.showToast(roomEntryLiveData.msg)
                    TopicSubscriber.unsubRoomTopic(roomId)
                    finish()
                }
            })
    }

    /**
     * Shows the knock background and the password dialog. The callback runs on each submission
     * with the typed password, the dialog and its input field, and each run subscribes and
     * requests entry with old set to false.
     */
    private fun EnterByPassword(roomId: Long, sameRoom: Boolean) {
        fragment.setBgKnock(true)
        showKnockDialog(roomId)
        { password, knockingDialog, et ->
            TopicSubscriber.subRoomTopic(roomId)
            mRoomViewModel.entryRoom(roomId, !sameRoom, false, password)
                .observe(this, { roomEntryLiveData: BaseResponse<LiveVoiceEntryData> ->
                    Log.e(
                        "mqtt",
                        "LiveVoiceRoomActivity entryRoom receive " + DateUtil.getCurrentDate()
                    )
                    if (roomEntryLiveData.succeed() && roomEntryLiveData.data != null) {
                        fragment.setBgKnock(false)
                        val liveVoiceEntryData = roomEntryLiveData.data
                        LiveVoiceManager.instance.liveVoiceEntryData = liveVoiceEntryData
                        initLiveRoomUI()
                        fragment.onEntryRoom(liveVoiceEntryData, sameRoom)
                        VoiceRoomMessageFragment.get()?.setCurrState(0, roomId, sameRoom)
                        Log.e(
                            "mqtt",
                            "LiveVoiceRoomActivity setRoomEntryLiveData " + DateUtil.getCurrentDate()
                        )
                        mRoomViewModel.setRoomEntryLiveData(liveVoiceEntryData)
                        liveVoiceEntryData.room?.also {
                            LiveVoiceLinkerManager.instance.setSeatValueHideClear(it.mikeCntSwitch)
                        }
                        getLinkerListInfo(roomId)
                        initBaseUI(liveVoiceEntryData)
                        handleFunction()
                        // The dialog is dismissed only after the room UI is built.
                        knockingDialog.dismiss()
                    } else {
                        ToastUtil.showToast(roomEntryLiveData.msg)
                        TopicSubscriber.unsubRoomTopic(roomId)
                        // A wrong password clears the field and keeps the dialog open for another
                        // try, with the topic unsubscribed until the next submission; any other
                        // failure closes the screen.
                        if (roomEntryLiveData.code == ResponseCode.F_ROOM_PASSWORD) {
                            et.setText("")
                        } else {
                            finish()
                        }
                    }
                })
        }

    }

    private fun getDatingTimeListWhenAdmin() {
        mRoomViewModel.datingAddTimeList()
            .observe(this, { response ->
                if (response.succeed() && response.data!!.isNotEmpty()) {
                    LiveVoiceManager.instance.datingTimeList = response.data!!.toMutableList()
                }
            })
    }

    private fun getLinkerListInfo(roomId: Long) {
        mRoomViewModel.getSeatUserInfo(roomId).observe(this, { resp ->
            Log.e("mqtt", "LiveVoiceRoomActivity getSeatUserInfo " + DateUtil.getCurrentDate())
            // Runs for success and failure alike, so the loading dialog always closes once the
            // seat reply arrives.
            cancelDialog()
            if (resp.succeed()) {
                // The whole seat list is replaced, not merged.
                LiveVoiceLinkerManager.instance.replaceLinkerList(resp.data!!.toMutableList())
                if (LiveVoiceManager.instance.roomMode == 1) {
                    if (LiveVoiceIndicatorManager.instance.state == 2) {
                        // In room mode 1 with indicator state 2, stepInfo is assigned back to
                        // itself, which has an effect only through that property's setter.
                        LiveVoiceIndicatorManager.instance.stepInfo =
                            LiveVoiceIndicatorManager.instance.stepInfo
                    }
                }
            } else {
                ToastUtil.showToast(resp.msg)
                finish()
            }
        })
    }

    fun setFlContainerBg() {
        mFlVoiceRoomParent?.setBackgroundResource(os.imlive.miyin.R.mipmap.bg_pk)
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onReceiveLiveMessage(wrapper: PayloadWrapper<*>?) {
        // Messages are dropped when sLiveCompleted is set, when the wrapper is null, or when the
        // current uid is listed in excludes.
        if (sLiveCompleted) return
        Log.e("LiveVoiceRoomActivity", "PayloadWrapper data = $wrapper")
        if (wrapper == null) return
        val unUid = myUid

        if (wrapper.excludes != null && wrapper.excludes!!.contains(unUid)) return

        Log.d("LiveVoiceRoomActivity", "PayloadType = " + wrapper.payloadType)

        when (wrapper.payloadType) {
            PayloadType.ROOM_INFO_CHANGE -> {
                // The payload is destructured by position; only the background component is used,
                // and its bgUrl replaces the cover image.
                val (roomId, roomInfo, roomBg) = wrapper.payload as LinkerRoomInfoChangeIM
                setBackground(roomBg.bgUrl)
            }
            else -> {
            }
        }
    }

    private fun initBaseUI(entryData: LiveVoiceEntryData?) {
        val message = String.format(
            "LiveVoiceRoomActivity initBaseUI entryData != null is : %b, entryData.getRoom() != null is %b, entryData.getRoom().getBg() != null is %b",
            entryData != null,
            entryData?.room != null,
            entryData?.room?.bg != null
        )
        Log.e("mqtt", message)
        // Without a room background the cover image keeps whatever it showed before.
        val bg = entryData?.room?.bg
        if (bg != null) {
            Log.e("mqtt", "LiveVoiceRoomActivity setBackground url = " + bg.bgUrl)
            setBackground(bg.bgUrl)
        }
    }

    private fun setBackground(url: String?) {
        val build = Fresco.newDraweeControllerBuilder()
            .setUri(url)
        // Animated images start playing as soon as they load.
        build.setAutoPlayAnimations(true)
        val controller = build
            .build()
        // The cover view is looked up on every call, and the new controller replaces the previous
        // image.
        findViewById<SimpleDraweeView>(os.imlive.miyin.R.id.live_play_iv_cover).controller = controller
    }

    /**
     * dismiss() runs before the tapped item is dispatched: share opens the fragment's share
     * dialog, float goes through backstage, and exit tears the room down.
     */
    fun showTopView() {
        showTop(
            os.imlive.miyin.R.layout.dialog_list,
            { view ->
                dismiss()
                when (view.id) {
                    os.imlive.miyin.R.id.llShare -> {
                        fragment.showShareDialog()
                    }
                    os.imlive.miyin.R.id.llFloat -> {
                        backstage()
                    }
                    os.imlive.miyin.R.id.llExit -> {
                        exit()
                    }
                }
            },
            os.imlive.miyin.R.id.llShare, os.imlive.miyin.R.id.llFloat, os.imlive.miyin.R.id.llExit
        )
    }

    private fun backstage() {
        // A user waiting in the mic queue, state 1, is removed from it. The request goes out
        // before release and finish, and the state returns to 0 only if a successful reply
        // arrives.
        if (LiveVoiceLinkerManager.instance.userCurrState == 1) {//排麦的，把排麦去掉
            mRoomViewModel.linkerCancelSortMike(getUnRoomId()).observe(this, {
                if (it.succeed()) {
                    LiveVoiceLinkerManager.instance.userCurrState = 0
                }
            })
        }
        LiveVoiceManager.instance.clearHeadwearUrlMap()
        // State 1 is passed to the message fragment when leaving, while entry paths pass 0.
        VoiceRoomMessageFragment.get()?.setCurrState(1)
        release()
        finish()
    }

    /**
     * Full exit: destroyLiveVoice clears the room in LiveVoiceManager before release and finish,
     * which backstage does not do.
     */
    fun exit() {
        destroyLiveVoice()
        release()
        finish()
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

    fun initLivePusher() {
        Logger.logInfo("initPusher")
        // Only the owner path with livePrepare initializes the pusher here, using livePrepare's
        // channel token.
        if (livePrepare != null) {
            AgoraVoiceRoomAgent.getInstance().initLivePusher(
                this,
                livePrepare?.agoraChannelToken
            )
        }
    }

    private fun initLiveRoomUI() {
        val mLiveVoiceEntryData = LiveVoiceManager.instance.liveVoiceEntryData
        // Audience setup runs only when entry data exists, livePrepare is null and the engine is
        // not yet initialized, so later entries reuse the engine that is already set up.
        if (mLiveVoiceEntryData != null && null == livePrepare) {
            Log.e("LiveVoiceRoomActivity", "rtc engine can init = " + !AgoraVoiceRoomAgent.getInstance().isInit)
            if (!AgoraVoiceRoomAgent.getInstance().isInit) {
                val channelToken = mLiveVoiceEntryData.token
                AgoraVoiceRoomAgent.getInstance().initLivePusher(this, channelToken)
                // audience role
                AgoraVoiceRoomAgent.getInstance().rtcEngine().setClientRole(IRtcEngineEventHandler.ClientRole.CLIENT_ROLE_AUDIENCE)
                AgoraVoiceRoomAgent.getInstance().joinChannel("", "")
            }
        }
    }

    fun release() {
        // Setting needClose stops onDestroy from repeating this teardown; setting isRealFinish
        // makes the following finish close the activity.
        needClose = true
        isRealFinish = true
        fragment.linkerView?.destroy()
        EventBus.getDefault().post(VoiceHeartbeatEvent(2))
        // Zeroing the app-wide room id makes the next realStart launch a new intent instead of
        // reusing this activity.
        FloatingApplication.getInstance().unRoomId = 0L
        sLiveOn = false
        // Matches the register call in initVariables; after this, no EventBus handler here
        // receives events.
        EventBus.getDefault().unregister(this)
        WholeWheatGiftAnim.getInstance().onDestroy()
        fragment.destroy()
    }

    private fun isPKSwitchCamera() {
        changeToAgora()
    }

    private fun handleFunction() {
        // Example: a function of gift on first entry opens the gift dialog; a later entry on the
        // same instance skips it, because isShowGift stays true.
        if (isShowGift) return
        if ("1" == function || "gift" == function) {
            isShowGift = true
            fragment.showGiftToAnchor(mFunctionInfo)
        } else if ("floatview" == function) {
            isShowGift = true
            PageRouter.jump(this, url)
            // The toast is shown only when function info exists and its msg is non-empty.
            if (mFunctionInfo != null && !TextUtils.isEmpty(mFunctionInfo?.msg)) {
                FloatingApplication.getInstance().showToast(mFunctionInfo?.msg)
            }
        }
    }

    private fun initAgoraLivePusher() {
        isPKSwitchCamera()
    }

    private fun initAgoraLiveRefreshPusher() {
    }

    private fun onEntryRoom(entryData: LiveVoiceEntryData) {
        mLiveVoiceEntryData = entryData
        // The room id is converted to a Long and falls back to 0 when the room or its id is null;
        // for example, an unRoomId of 12345 sets the app id to 12345 and fetches share info for
        // 12345.
        FloatingApplication.getInstance().unRoomId =
            if (mLiveVoiceEntryData?.room?.unRoomId?.toLong() != null) mLiveVoiceEntryData?.room?.unRoomId?.toLong() ?: 0 else 0
        getShareInfo(if (mLiveVoiceEntryData?.room?.unRoomId?.toLong() != null) mLiveVoiceEntryData?.room?.unRoomId?.toLong() ?: 0 else 0)
        // From here onPause and onResume report an active room to the agent.
        sLiveOn = true
    }

    fun getUnRoomId(): Long {
        // Returns 0 until the roomEntryLiveData observer has stored entry data.
        return if (mLiveVoiceEntryData?.room?.unRoomId != null) mLiveVoiceEntryData?.room?.unRoomId?.toLong() ?: 0 else 0
    }

    fun liveOff(over: Boolean) {
        // The progress dialog is shown in both cases; with over false nothing closes it here.
        showDialogWith(R.string.operation_ing)
        if (over) {
            exit()
        }
    }

    /**
     * Read by finish to choose between closing and sending the task to the back.
     */
    private var isRealFinish = true

    companion object {
        /**
         * Static, so the values outlast a single activity instance; initVariables resets
         * sLiveCompleted, and onEntryRoom and release set sLiveOn.
         */
        var sLiveOn = false
        var sLiveCompleted = false
        const val ANCHOR = "anchor"
        const val FUNCTION = "function"
        const val URL = "url"

        @JvmStatic
        fun realStart(
            context: Context,
            unRoomId: Long,
            functionInfo: GiftFunctionInfo?,
            url: String?
        ) {
            // Delegates with fromKnock set to false.
            realStart(context, unRoomId, false, functionInfo, url)
        }

        @JvmStatic
        fun realStart(
            context: Context,
            unRoomId: Long,
            fromKnock: Boolean,
            functionInfo: GiftFunctionInfo?,
            url: String?
        ) {
            val activity =
                FloatingApplication.getInstance().getActivity(LiveVoiceRoomActivity::class.java)
            // An existing activity is reused only while the app holds a non-zero room id. Its
            // fields are updated directly. It requests the room itself when the caller is the room
            // screen or the room is the one it holds; a different room started from another screen
            // is left to onNewIntent, which tears the old room down first.
            if (activity != null && FloatingApplication.getInstance().unRoomId != 0L) {
                //同一个直播间
                EventBus.getDefault().post(PubRvEvent(PubRvEvent.Type.CLEAR))
                activity.mFunctionInfo = functionInfo
                activity.function = functionInfo?.function
                activity.url = url
                // From another screen with the same room id, the room refreshes through
                // getRoomInfo and an intent still brings the activity forward, where onNewIntent
                // sees the same id and does not re-enter.
                if (context is LiveVoiceRoomActivity || unRoomId == LiveVoiceManager.instance.unRoomId) {
                    if (!fromKnock) {
                        activity.getRoomInfo(unRoomId)
                    } else {
                        activity.getRoomInfo(unRoomId, fromKnock)
                    }
                }
                // A call from inside the room screen stops after the direct refresh and starts no
                // intent.
                if (context is LiveVoiceRoomActivity) return
                //进入新直播间
                val intent = Intent(context, LiveVoiceRoomActivity::class.java)
                    .putExtra("unRoomId", unRoomId)
                    .putExtra("fromKnock", fromKnock)
                    .putExtra(FUNCTION, functionInfo)
                    .putExtra(URL, url)
                context.startActivity(intent)
            } else {
                //首次进入直播间
                val intent = Intent(context, LiveVoiceRoomActivity::class.java)
                // Both branches start the same activity; fromKnock is only added when true, and
                // getBooleanExtra defaults to false, so the receiver reads the same value either
                // way.
                if (!fromKnock) {
                    intent.putExtra("unRoomId", unRoomId)
                    intent.putExtra(FUNCTION, functionInfo)
                    intent.putExtra(URL, url)
                    context.startActivity(intent)
                } else {
                    intent.putExtra("unRoomId", unRoomId)
                    intent.putExtra("fromKnock", fromKnock)
                    intent.putExtra(FUNCTION, functionInfo)
                    intent.putExtra(URL, url)
                    context.startActivity(intent)
                }
            }
        }

        /**
         * @param context 上下文
         * @param unRoomId 房间ID
         * @param functionInfo 礼物函数
         * @param url 连接跳转
         */
        @JvmStatic
        @JvmOverloads
        fun start(
            context: Context,
            unRoomId: Long,
            functionInfo: GiftFunctionInfo? = null,
            url: String? = null
        ) {
            // The room state check runs first, and realStart runs only in its callback.
            context.checkRoomState(unRoomId, false) {
                realStart(context, unRoomId, functionInfo, url)
            }
        }

        /**
         * @param context 上下文
         * @param unRoomId 房间ID
         * @param fromKnock 是否从敲门进入
         * @param functionInfo 礼物函数
         * @param url 连接跳转
         */
        @JvmStatic
        @JvmOverloads
        fun start(
            context: Context,
            unRoomId: Long,
            fromKnock: Boolean,
            functionInfo: GiftFunctionInfo? = null,
            url: String? = null
        ) {
            context.checkRoomState(unRoomId, false) {
                realStart(context, unRoomId, fromKnock, functionInfo, url)
            }
        }

        /**
         * 输入内容相关的。
         */
        fun start(
            context: Context,
            unRoomId: Long,
            content: String,
            title: String,
            confirmText: String,
            cancelText: String
        ) {
            // Passes the dialog texts to checkRoomState and always enters with no function info
            // and no url.
            context.checkRoomState(
                unRoomId,
                false,
                content,
                title,
                confirmText,
                cancelText
            ) { realStart(context, unRoomId, null, null) }
        }
    }
}
