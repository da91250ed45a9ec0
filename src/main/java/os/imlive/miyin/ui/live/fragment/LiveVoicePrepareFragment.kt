/*
 * Drives the screen where a user prepares to open a voice room or start a live push. On creation
 * the fragment binds the activity-scoped view model into the layout and observes the current room
 * to pick a background. It then loads a default room, either from a per-user JSON cache in shared
 * preferences or, when nothing is cached, from the room-config request, whose first entry becomes
 * the current room. Clicks arrive as an index: 0 closes, 1 opens the chooser, 2 enters or creates
 * a voice room, 3 starts a live push. Returning from the create, phone-binding or real-name
 * screens refetches identity, and an EventBus subscription patches the current room when its basic
 * info changes.
 */
package os.imlive.miyin.ui.live.fragment

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import os.imlive.miyin.FloatingApplication
import os.imlive.miyin.R
import os.imlive.miyin.data.http.adapter.canToast
import os.imlive.miyin.data.model.LivePrepare
import os.imlive.miyin.data.model.MyRoom
import os.imlive.miyin.data.model.MyRoomBasic
import os.imlive.miyin.data.model.MyRoomList
import os.imlive.miyin.data.model.event.MyRoomBasicUpdateEvent
import os.imlive.miyin.data.model.manager.UserManager
import os.imlive.miyin.data.repository.AppConfigSharedPreferences
import os.imlive.miyin.data.repository.UserInfoSharedPreferences
import os.imlive.miyin.databinding.LiveVoicePrepareFragmentBinding
import os.imlive.miyin.kt.activityValid
import os.imlive.miyin.kt.load
import os.imlive.miyin.kt.loadRes
import os.imlive.miyin.kt.toast
import os.imlive.miyin.mvvm.app.base.BaseFragment1
import os.imlive.miyin.ui.CreateRoomActivity
import os.imlive.miyin.ui.live.activity.LivePushActivity
import os.imlive.miyin.ui.live.activity.LiveVoicePrepareActivity
import os.imlive.miyin.ui.live.activity.LiveVoiceRoomActivity
import os.imlive.miyin.ui.live.util.checkRoomState
import os.imlive.miyin.ui.live.vm.LiveVoicePrepareVM
import os.imlive.miyin.ui.me.setting.activity.BindPhoneActivity
import os.imlive.miyin.ui.me.setting.activity.RealNameActivity
import os.imlive.miyin.ui.widget.dialog.CommDialog
import os.imlive.miyin.util.GsonTools
import os.imlive.miyin.util.HideConfigUtil
import os.imlive.miyin.util.MobAgent
import os.imlive.miyin.util.PermissionUtils

/**
 * Holds two LiveVoicePrepareVM instances: mViewModel is this fragment's own and issues the network
 * requests, while activityViewModel carries the shared room state and defaults.
 */
class LiveVoicePrepareFragment :
    BaseFragment1<LiveVoicePrepareVM, LiveVoicePrepareFragmentBinding>() {

    /**
     * Starts true and is flipped only by the base class visibility callbacks below.
     */
    var visibleToUser = true

    /**
     * Scoped to the host activity, so anything else using the same activity scope reads and writes
     * the same room state.
     */
    private val activityViewModel by activityViewModels<LiveVoicePrepareVM>()

    override fun onVisibleToUser() {
        visibleToUser = true
    }

    override fun onInvisibleToUser() {
        visibleToUser = false
    }


    override fun initView(savedInstanceState: Bundle?) {

    }

    /**
     * The cache key appends the user id to ROOM_PREPARE_ROOM_INFO, so each user has their own
     * entry; a missing or empty entry falls back to the network list.
     */
    private fun checkLocal() {
        val info = AppConfigSharedPreferences.getAppInfoString(
            mActivity,
            AppConfigSharedPreferences.ROOM_PREPARE_ROOM_INFO + UserManager.getInstance().myUid,
            ""
        )
        if (info.isNullOrEmpty()) {
            //请求接口
            requestRoomConfigList()

        } else {
            try {
                val room = GsonTools.fromJson(
                    info,
                    MyRoomBasic::class.java
                ) as MyRoomBasic
                // postValue delivers on the main thread later, so reading these values right after
                // this block would still see the old ones.
                activityViewModel.defaultRoomName.postValue(room.roomName)
                activityViewModel.defaultRoomCover.postValue(room.roomCoverUrl)
                activityViewModel.defaultRoomTagName.postValue(room.roomTagName)
                activityViewModel.defaultUnRoomId.postValue(room.unRoomId)
                activityViewModel.defaultRoomBg.postValue(room.roomBgUrl)
                //重置当前房间
                activityViewModel.roomCurrent.postValue(null)
            } catch (e: Exception) {
                // On a parse failure nothing is posted and no request is made, so roomCurrent
                // keeps whatever value it already had.
                e.printStackTrace()
            }
        }
    }

    /**
     * The binding variables are set before observing, and checkLocal runs only after the observer
     * is registered, so the null or list room it posts already drives the background choice.
     */
    override fun createObserver() {
        super.createObserver()
        // the binding's LiveData (title, cover, label) rebind only while it has a lifecycle owner
        mViewBind.lifecycleOwner = this
        mViewBind.vmActivity = activityViewModel
        mViewBind.click = Click()
        // Observed with the fragment as owner, not its view lifecycle, so it stays active as long
        // as the fragment does.
        activityViewModel.roomCurrent.observe(this, Observer {
            // For example, a room whose bg exists but has bgUrl "" still takes the default branch.
            if (it == null || it.bg == null || it.bg?.bgUrl.isNullOrEmpty()) {
                //bg为空
                activityViewModel.defaultRoomBg.let {
                    //如果背景图不为空就用默认的
                    if (!activityViewModel.defaultRoomBg.value.isNullOrEmpty()) {
                        mViewBind.sdvBg.load(activityViewModel.defaultRoomBg.value ?: "")
                    } else {
                        //否则用本地
                        mViewBind.sdvBg.loadRes(R.mipmap.bg_room_prepare_default)
                    }
                }
            } else {
                //有返回bg图
                it.bg?.let {
                    mViewBind.sdvBg.load(it.bgUrl ?: "")
                }
            }
        })
        checkLocal()
        activityViewModel.fetchIdentityInfo(mActivity)
    }

    /**
     * Indexes come from the layout's click bindings; an unknown index does nothing.
     */
    inner class Click {
        fun click(index: Int) {
            when (index) {
                0 -> {
                    activityValid(mActivity) {
                        mActivity.finish()
                    }
                }
                1 -> {
                    activityValid(mActivity) {
                        (mActivity as? LiveVoicePrepareActivity)?.showChooseFragment()
                    }
                }
                2 -> {
                    activityValid(mActivity) {
                        val room: MyRoom? = activityViewModel.roomCurrent.value as MyRoom?
                        if (room == null) {
                            // A zero id means no cached default room, which leads to the
                            // create-room path when identity is confirmed.
                            val unRoomId: Long = activityViewModel.defaultUnRoomId.value ?: 0L
                            if (unRoomId != 0L) {
                                entryRoom(unRoomId)
                            } else {
                                // When this returns false, judgeIdentity has already shown a toast
                                // or dialog, so nothing more is done here.
                                if (judgeIdentity() == true) {
                                    val intent = Intent(mActivity, CreateRoomActivity::class.java)
                                    intent.putExtra("roomNameNum", "")
                                    // The result comes back to onActivityResult under requestCode,
                                    // which refetches identity and possibly the room list.
                                    startActivityForResult(intent, requestCode)
                                }
                            }
                        } else {
                            entryRoom(room.unRoomId)
                        }
                    }

                }
                3 -> {
                    activityValid(mActivity) {
                        if (PermissionUtils.hasLivePermission(mActivity)) {
                            // The dialog texts ask whether to leave the current room now and go
                            // live; the trailing block holds the start flow.
                            mActivity.checkRoomState(
                                -1L,
                                true,
                                "是否立即退出房间并开播",
                                "开播",
                                "立即开播",
                                getString(R.string.voice_room_enter_wait)
                            ) {
                                HideConfigUtil.getInstance().init(mActivity) {
                                    showLoading()
                                    // Observed with the activity as owner, so each tap attaches a
                                    // new observer to the LiveData returned by livePrepare.
                                    mViewModel.livePrepare().observe(mActivity, Observer { response ->
                                        if (response.succeed()) {
                                            val data = response.data as LivePrepare?
                                            if (data != null) {
                                                mActivity.startActivity(
                                                    Intent(mActivity, LivePushActivity::class.java)
                                                        .putExtra("livePrepare", data)
                                                )
                                                // Finishing means Back from the push screen does not
                                                // return here.
                                                mActivity.finish()
                                            }
                                        } else {
                                            // Only response codes that canToast accepts show their
                                            // message; the rest fail silently.
                                            if (response.code.canToast()) {
                                                toast(response.msg)
                                            }
                                        }
                                        // Runs on both success and failure; a successful response
                                        // with null data just hides the loading and leaves the
                                        // screen open.
                                        dismissLoading()
                                    })
                                }
                            }
                        } else {
                            // This only requests the permissions, so the user has to tap again
                            // once they are granted.
                            PermissionUtils.checkLivePermission(mActivity)
                        }
                    }
                }
            }
        }
    }

    /**
     * All three startActivityForResult calls share this one code.
     */
    val requestCode = 1
    /**
     * The parameter shadows the field, which is why the check uses this.requestCode; resultCode is
     * ignored, so even a cancelled screen triggers a refetch.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == this.requestCode) {
            activityViewModel.fetchIdentityInfo(mActivity)
            // The list is reloaded only when no room is selected, so an existing choice is not
            // overwritten.
            if (activityViewModel.roomCurrent.value == null) {
                requestRoomConfigList()
            }
        }
    }

    /**
     * Before launching, this sets the per-user ROOM_PREPARE_START flag and reports the click, and
     * LiveVoiceRoomActivity starts only inside the HideConfigUtil init callback.
     */
    private fun entryRoom(unRoomId: Long) {
        AppConfigSharedPreferences.setAppInfoBoolean(
            mActivity,
            AppConfigSharedPreferences.ROOM_PREPARE_START + UserManager.getInstance().myUid,
            true
        )
        MobAgent.pushClickAnchor(mActivity, unRoomId)
        HideConfigUtil.getInstance().init(mActivity) {
            LiveVoiceRoomActivity.start(mActivity, unRoomId)
        }

    }

    /**
     * Has three outcomes: no identity yet shows a toast, refetches and returns false; authStatus 1
     * returns true; any other status shows a verification dialog and returns false.
     */
    private fun judgeIdentity(): Boolean {
        if (activityViewModel.identityInfo.value == null) {
            FloatingApplication.getInstance().showToast("未获取到认证信息")
            activityViewModel.fetchIdentityInfo(mActivity)
            return false
        } else {
            if (activityViewModel.identityInfo.value?.authStatus == 1) {
                return true
            } else {
                val dialog = CommDialog(mActivity)
                dialog.showDialogComm(
                    {
                        // The phone check reads a default of "", so a missing entry and a stored
                        // empty string both count as no bound phone.
                        dialog.dismiss()
                        //未绑定手机
                        if (UserInfoSharedPreferences.getAppInfoString(
                                mActivity,
                                UserInfoSharedPreferences.PHONE,
                                ""
                            ) == ""
                        ) {
                            // isContinue is passed only on the phone-binding route; both routes
                            // return through requestCode, so identity is fetched again afterwards.
                            startActivityForResult(Intent(mActivity, BindPhoneActivity::class.java).apply {
                                putExtra("isContinue",true)
                            }, requestCode)
                        } else {
                            startActivityForResult(Intent(mActivity, RealNameActivity::class.java), requestCode)
                        }
                    },
                    R.string.un_real_name_create_room_tip,
                    null,
                    R.string.auth_later,
                    R.string.real_name_auth,
                    R.string.remind
                )
                return false
            }
        }
    }


    /**
     * The first list entry becomes the current room, and an empty list or failed request posts
     * null, which sends the background to the defaults.
     */
    private fun requestRoomConfigList() {
        // Observed with the activity as owner, and called again from onActivityResult, so repeated
        // calls attach extra observers.
        mViewModel.roomConfigList().observe(mActivity, Observer { response ->
            if (response.succeed() == true) {
                val data = response.data as MyRoomList?
                if (data?.list.isNullOrEmpty()) {
                    activityViewModel.roomCurrent.postValue(null)
                } else {
                    if (!data?.list.isNullOrEmpty()) {
                        val roomCurrent = data?.list!![0]
                        activityViewModel.roomCurrent.postValue(
                            roomCurrent
                        )
                    } else {
                        activityViewModel.roomCurrent.postValue(null)
                    }
                }

            } else {
                activityViewModel.roomCurrent.postValue(null)
            }
        })
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The isRegistered guard prevents EventBus from throwing on a duplicate registration if
        // onCreate runs again for this instance.
        if (!EventBus.getDefault().isRegistered(this@LiveVoicePrepareFragment)) {
            EventBus.getDefault().register(this@LiveVoicePrepareFragment)
        }
    }

    /**
     * Unregisters in the lifecycle step that mirrors the registration in onCreate.
     */
    public override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this@LiveVoicePrepareFragment)) {
            EventBus.getDefault().unregister(this@LiveVoicePrepareFragment)
        }
    }

    /**
     * Delivered on the main thread and applied only when the event's unRoomId matches the current
     * room.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun updateDefaultRoomInfo(event: MyRoomBasicUpdateEvent?) {
        activityValid(mActivity) {
            event?.let {
                val room = activityViewModel.roomCurrent.value as MyRoom?
                room?.let {
                    if (room.unRoomId == event.unRoomId) {
                        // The room object is mutated in place and the same instance is reposted so
                        // observers rerun; null event fields become "", and a null bg or tag skips
                        // that assignment.
                        room?.bg?.bgUrl = event.roomBgUrl ?: ""
                        room?.coverUrl = event.roomCoverUrl ?: ""
                        room?.tag?.name = event.roomTagName ?: ""
                        room?.roomName = event.roomName ?: ""
                        activityViewModel.roomCurrent.postValue(
                            room
                        )
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Arguments are an empty Bundle, so the fragment takes all of its state from the
         * activity-scoped view model and preferences.
         */
        fun newInstance(): LiveVoicePrepareFragment {
            val args = Bundle()
            val fragment = LiveVoicePrepareFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
