/*
 * Runs the privacy settings screen: switches for a follow pop-up in live rooms, for showing
 * location and for personalised recommendation, above a list of system-permission rows and a row
 * that withdraws the privacy agreement. initViews loads each switch from preferences and attaches
 * its listener. Follow and location changes go to the server through userViewModel.updatePrivacy
 * and are saved locally only when the server reports success. The recommendation switch is saved
 * locally and announced with a PersonalNoticeEvent. The permission list is built by getList with
 * texts that reflect grant state at build time, and onRestart rebuilds it.
 */
package os.imlive.miyin.ui.me.setting.activity

import android.Manifest
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import anet.channel.util.Utils

import butterknife.ButterKnife
import butterknife.OnClick

import os.imlive.miyin.FloatingApplication
import os.imlive.miyin.R
import os.imlive.miyin.data.http.param.UpdatePrivacyParam
import os.imlive.miyin.data.model.event.PersonalNoticeEvent
import os.imlive.miyin.data.repository.AppConfigSharedPreferences
import os.imlive.miyin.data.repository.UserInfoSharedPreferences
import os.imlive.miyin.kt.goSetting
import os.imlive.miyin.kt.isGranted
import os.imlive.miyin.kt.isNotifyEnabled
import os.imlive.miyin.kt.requestPermission
import os.imlive.miyin.kt.toast
import os.imlive.miyin.mvvm.app.ext.showCommDialog
import os.imlive.miyin.ui.base.BaseActivity
import os.imlive.miyin.ui.live.adapter.voiceSetting.Margin
import os.imlive.miyin.ui.live.adapter.voiceSetting.Normal
import os.imlive.miyin.ui.live.adapter.voiceSetting.Title
import os.imlive.miyin.ui.live.adapter.voiceSetting.entity.ListItemData
import os.imlive.miyin.ui.live.manager.LiveVoiceManager
import os.imlive.miyin.ui.login.activity.LoginActivity
import os.imlive.miyin.ui.me.setting.adapter.PrivacySettingAdapter
import os.imlive.miyin.ui.widget.SlideSwitch
import os.imlive.miyin.ui.widget.dialog.CommDialog
import os.imlive.miyin.util.AppUtil
import os.imlive.miyin.util.PermissionUtils
import os.imlive.miyin.vm.LoginViewModel
import os.imlive.miyin.vm.UserViewModel

import org.greenrobot.eventbus.EventBus

class PrivacyActivity : BaseActivity() {
    private var mCommDialog: CommDialog? = null
    private val loginViewModel: LoginViewModel by viewModels()
    private val userViewModel: UserViewModel by viewModels()

    //是否允许直播间加关注浮窗
    private var followState = false
    /**
     * Whether location use was allowed, read from ALLOW_LOCATION; the location switch shows open
     * only when this and locationState are both true.
     */
    private var allowLocation = false
    /**
     * Location display state as loaded from SHOW_LOCATION or last confirmed by the server; a
     * denied permission request puts the switch back to this combined with allowLocation.
     */
    private var locationState = false
    //是否接收个性化推荐
    private var recommendState = false

    /**
     * Built on first access, which is the setAdapter call in initViews, so row texts reflect
     * permission state at that moment until the list is rebuilt.
     */
    private val adapter: PrivacySettingAdapter by lazy {
        PrivacySettingAdapter(getList())
    }

    private val rvPrivacy: RecyclerView? by lazy { findViewById<RecyclerView>(R.id.rvPrivacy) }

    /**
     * Views are looked up lazily and typed nullable; every use goes through ?., so a missing id
     * silently skips the update instead of throwing.
     */
    val followIntoSwitchBtn: SlideSwitch? by lazy { findViewById<SlideSwitch>(R.id.follow_into_switch_btn) }
    val personalSwitchBtn: SlideSwitch? by lazy { findViewById<SlideSwitch>(R.id.personal_switch_btn) }

    val followIntoTv: TextView? by lazy { findViewById<TextView>(R.id.follow_into_tv) }
    val locationSwitchBtn: SlideSwitch? by lazy { findViewById<SlideSwitch>(R.id.location_switch_btn) }
    val locationTv: TextView? by lazy { findViewById<TextView>(R.id.location_tv) }
    val recommendTv: TextView? by lazy { findViewById<TextView>(R.id.recommend_tv) }

    val llCapture: LinearLayout? by lazy { findViewById<LinearLayout>(R.id.llCapture) }
    val captureSwitch: SlideSwitch? by lazy { findViewById<SlideSwitch>(R.id.switch_capture) }

    override fun getLayoutID() = R.layout.activity_privacy_setting

    /**
     * Registration here is paired with unregister in onDestroy.
     */
    override fun initVariables(bundle: Bundle?) {
        EventBus.getDefault().register(this)
    }

    override fun initViews() {
        ButterKnife.bind(this)

        /**
         * 允许直播加加关注
         */
        followState = UserInfoSharedPreferences.getAppInfoBoolean(this, UserInfoSharedPreferences.SHOW_FOLLOW, true)
        // Follow defaults to true when nothing is saved, while location and recommendation below
        // default to false.
        updateFollowText(followState)
        followIntoSwitchBtn?.state = followState
        // Both directions go through updateFollowInto, which puts the switch back to followState
        // if the server rejects the change.
        followIntoSwitchBtn?.setSlideListener(object : SlideSwitch.SlideListener {
            override fun open() {
                updateFollowInto(true)
            }

            override fun close() {
                updateFollowInto(false)
            }
        })


        // Both flags default to false, so with no saved values the location switch starts closed.
        locationState = UserInfoSharedPreferences.getAppInfoBoolean(this, UserInfoSharedPreferences.SHOW_LOCATION, false)
        allowLocation = UserInfoSharedPreferences.getAppInfoBoolean(this, UserInfoSharedPreferences.ALLOW_LOCATION, false)
        locationSwitchBtn?.state = locationState && allowLocation
        locationSwitchBtn?.slideListener = object : SlideSwitch.SlideListener {
            override fun open() {
                // With the permission already held, ALLOW_LOCATION is written before the server
                // call, so it stays true even if the request fails. Without it, only a permission
                // request is made here, and the outcome is handled in onRequestPermissionsResult.
                if (PermissionUtils.hasLocationPermission(this@PrivacyActivity)) {
                    UserInfoSharedPreferences.setAppInfoBoolean(this@PrivacyActivity, UserInfoSharedPreferences.ALLOW_LOCATION, true)
                    locationOperation(true)
                } else
                    PermissionUtils.checkLocationPermission(this@PrivacyActivity)
            }

            override fun close() {
                // Closing leaves ALLOW_LOCATION as it is; only SHOW_LOCATION changes, and only on
                // a successful response.
                locationOperation(false)
            }
        }
        setLocationTv()

        // Recommendation has no server call: state, stored flag, tip text and the posted event all
        // change together in each listener branch.
        recommendState = AppConfigSharedPreferences.getAppInfoBoolean(this, AppConfigSharedPreferences.PERSONAL_NOTICE, false)
        personalSwitchBtn?.state = recommendState
        setRecommendTv()
        personalSwitchBtn?.slideListener = object : SlideSwitch.SlideListener {
            override fun open() {
                recommendState = true
                AppConfigSharedPreferences.setAppInfoBoolean(this@PrivacyActivity, AppConfigSharedPreferences.PERSONAL_NOTICE, true)
                setRecommendTv()
                EventBus.getDefault().post(PersonalNoticeEvent(recommendState))
            }

            override fun close() {
                recommendState = false
                AppConfigSharedPreferences.setAppInfoBoolean(this@PrivacyActivity, AppConfigSharedPreferences.PERSONAL_NOTICE, false)
                setRecommendTv()
                EventBus.getDefault().post(PersonalNoticeEvent(recommendState))
            }

        }

        //权限设置
        rvPrivacy?.setLayoutManager(object : LinearLayoutManager(Utils.context) {
            // The list itself never scrolls vertically.
            override fun canScrollVertically(): Boolean {
                return false
            }
        })

        rvPrivacy?.setAdapter(adapter)

    }

    /**
     * Maps a grant result to the row text: true gives "已开启", false gives "去设置".
     */
    private fun showText(isGrant: Boolean): String {
        return if (isGrant) "已开启" else "去设置"
    }

    /**
     * Row order matters, because each click argument is cast to Int and used as an index into
     * adapter.data. Indices run: 0 title, 1 microphone, 3 location, 5 camera, 7 storage, 9 phone,
     * 11 notifications, 12 title, 13 withdraw, with margins at the even slots between them and at
     * 14. A granted row opens goSetting to explain how to turn it off, and an ungranted one
     * requests it. The notification row uses the app settings page instead, and the withdraw row
     * sets SHOW_AGREEMENT to true and IS_AGREE to false before logging out.
     */
    private fun getList(): List<ListItemData> = listOf(
        ListItemData(text = "权限设置", settingType = Title.INSTANCE),
        ListItemData(
            typeName = "允许觅音星球访问麦克风权限",
            text = showGrantText(Manifest.permission.RECORD_AUDIO),
            desc = "直播、语音连麦、语音聊天等使用该权限的相关功能",
            settingType = Normal.INSTANCE,
            click = {
                if (isGrant(Manifest.permission.RECORD_AUDIO))
                    goSetting(title = "关闭麦克风权限", msg = "上麦互动、视频房连麦等需要开启麦克风权限，关闭后将无使用")
                else {
                    // The cast assumes the adapter passes the row position as an Int; any other
                    // type would throw a ClassCastException here.
                    requestPermission(Manifest.permission.RECORD_AUDIO, it as Int)
                }
            }
        ),
        ListItemData(settingType = Margin.INSTANCE, margin = 1),
        ListItemData(
            typeName = "允许觅音星球访问位置权限",
            text = showGrantText(Manifest.permission.ACCESS_FINE_LOCATION),
            desc = "用于推荐信息以及基于地理位置的服务等相关功能",
            settingType = Normal.INSTANCE,
            click = {
                if (isGrant(Manifest.permission.ACCESS_FINE_LOCATION))
                    goSetting(title = "关闭位置权限", msg = "附近直播内容推荐需开启位置权限，关闭后将无法使用")
                else
                    requestPermission(Manifest.permission.ACCESS_FINE_LOCATION, it as Int)
            }
        ),
        ListItemData(settingType = Margin.INSTANCE, margin = 1),
        ListItemData(
            typeName = "允许觅音星球访问相机权限",
            text = showGrantText(Manifest.permission.CAMERA),
            desc = "直播、上传头像、上传背景图片等需要使用该权限的相关功能",
            settingType = Normal.INSTANCE,
            click = {
                if (isGrant(Manifest.permission.CAMERA))
                    goSetting(title = "关闭相机权限", msg = "设置头像、直播封面需开启相机权限，关闭后将无法使用")
                else
                    requestPermission(Manifest.permission.CAMERA, it as Int)
            }
        ),
        ListItemData(settingType = Margin.INSTANCE, margin = 1),
        ListItemData(
            typeName = "允许觅音星球使用储存和访问权限",
            text = showGrantText(Manifest.permission.READ_EXTERNAL_STORAGE),
            desc = "上传更换头像、设置房间封面等功能中上传或保存照片，需要使用该权限",
            settingType = Normal.INSTANCE,
            click = {
                if (isGrant(Manifest.permission.READ_EXTERNAL_STORAGE))
                    goSetting(title = "关闭存储空间权限", msg = "更换头像、封面、发送图片给好友需要开启储存权限，关闭后将无法使用")
                else {
                    requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE, it as Int)

                }
            }
        ),

        ListItemData(settingType = Margin.INSTANCE, margin = 1),
        ListItemData(
            typeName = "允许觅音星球读取手机状态与电话权限",
            text = showGrantText(Manifest.permission.READ_PHONE_STATE),
            desc = "用于完成手机号一键登录、账号登录、安全保障等功能",
            settingType = Normal.INSTANCE,
            click = {
                if (isGrant(Manifest.permission.READ_PHONE_STATE))
                    goSetting(title = "关闭手机信息权限", msg = "获取手机设备码保护账号安全登录需要开启手机信息权限，关闭后将无法使用")
                else {
                    requestPermission(Manifest.permission.READ_PHONE_STATE, it as Int)
                }
            }
        ),


        ListItemData(settingType = Margin.INSTANCE, margin = 1),
        ListItemData(
            typeName = "允许觅音星球访问消息通知权限",
            text = showText(isNotifyEnabled()),
            desc = "用于推送其他用户与您互动的消息、系统消息提示等功能",
            settingType = Normal.INSTANCE,
            click = {
                if (isNotifyEnabled())
                    goSetting(title = "关闭消息通知权限", msg = "接收系统消息、私聊消息通知需要开启消息通知权限，关闭后将无法使用")
                else
                    AppUtil.goSettingPage(this@PrivacyActivity)
            }
        ),


        ListItemData(text = "隐私协议撤回", settingType = Title.INSTANCE),
        ListItemData(
            typeName = "撤回隐私协议",
            desc = "若您撤回隐私协议，将无法体验觅音星球的全部功能",
            settingType = Normal.INSTANCE,
            click = {
                showCommDialog(
                    content = "若您撤回隐私协议，将无法体验觅音星球的全部功能",
                    title = "撤回隐私协议",
                    cancelText = "我再想想",
                    confirmText = "确认撤回",
                    confirm = {
                        AppConfigSharedPreferences.setAppInfoBoolean(
                            this,
                            AppConfigSharedPreferences.SHOW_AGREEMENT,
                            true
                        )
                        AppConfigSharedPreferences.setAppInfoBoolean(
                            this,
                            AppConfigSharedPreferences.IS_AGREE,
                            false
                        )
                        logout()
                    }
                )
            }
        ),

        ListItemData(settingType = Margin.INSTANCE, margin = 14),
    )

    /**
     * Order of teardown: the live voice session is destroyed, the view model logs out, the login
     * screen is started, the global user info is cleared, and this activity finishes.
     */
    fun logout() {
        LiveVoiceManager.instance.onDestroyLiveVoice(this)
        loginViewModel.logout()
        startActivity(LoginActivity.newIntentWithAccount(this, ""))
        FloatingApplication.getInstance().userInfo = null
        finish()
    }

    /**
     * The dialog is created once and reused on later denials; it has one button and no action
     * attached.
     */
    private fun hintDialog() {
        if (mCommDialog == null)
            mCommDialog = CommDialog(this)
        mCommDialog?.showOneButtonDialog(resources.getString(R.string.open_location_go_system_hint), getString(R.string.know), "", null)
    }

    /**
     * 权限
     */
    private fun isGrant(permission: String): Boolean {
        return isGranted(permission)
    }

    /**
     * Reads the grant state at call time, so the text goes stale until the list is rebuilt.
     */
    private fun showGrantText(permission: String): String {
        return showText(isGrant(permission))
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 1302 is handled, and its result drives the location switch; other
        // codes just reach the superclass.
        when (requestCode) {
            1302 -> {

                var hasAllPermission = grantResults.isNotEmpty()
                var flag: Boolean
                for (element in grantResults) {
                    // -1 is PackageManager.PERMISSION_DENIED. Any denied entry clears
                    // hasAllPermission, and an empty result array leaves it false.
                    flag = element == -1
                    if (flag) hasAllPermission = false
                }

                if (hasAllPermission) {
                    // Example: grantResults [0, 0] sends the server an update with showLocation
                    // true; [0, -1] takes the else branch.
                    locationOperation(true)
                    // ALLOW_LOCATION is also written to true when the switch opens with the permission held.
                    UserInfoSharedPreferences.setAppInfoBoolean(this, UserInfoSharedPreferences.ALLOW_LOCATION, true)
                } else {
                    // A denial leaves the stored flags untouched and resets the switch from them,
                    // then shows the hint dialog.
                    locationSwitchBtn?.state = locationState && allowLocation
                    hintDialog()
                }
            }

        }
    }

    /**
     * Bound by ButterKnife.bind in initViews; only the back button is routed here.
     */
    @OnClick(R.id.back_img)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.back_img -> {
                finish()
            }
        }
    }

    /**
     * Nothing is fetched here, because all initial state comes from preferences in initViews.
     */
    override fun loadData() {}

    /**
     * 是否允许直播间加关注浮窗
     */
    private fun updateFollowInto(show: Boolean) {
        // The server field takes an integer, so true becomes 1 and false becomes 0, while
        // locationOperation sends its flag as a Boolean.
        val param = UpdatePrivacyParam().apply {
            showFollow = if (show) 1 else 0
        }
        // The loading dialog is cancelled inside the observer on both success and failure.
        showDialog()
        userViewModel.updatePrivacy(param).observe(this) { response ->
            cancelDialog()
            if (response.succeed()) {
                followState = show
                UserInfoSharedPreferences.setAppInfoBoolean(this@PrivacyActivity, UserInfoSharedPreferences.SHOW_FOLLOW, show)
                updateFollowText(show)
            } else {
                // followState is assigned only on success, so on failure it still holds the
                // previous value and the switch returns to it.
                followIntoSwitchBtn?.state = followState
                toast(response.msg)
            }
        }

    }

    private fun updateFollowText(show: Boolean) {
        // The text follows the value the server confirmed, not the switch's momentary position.
        followIntoTv?.text = getString(if (show) R.string.open_follow_into else R.string.close_follow_into)
    }

    /**
     * No loading dialog is shown here, unlike updateFollowInto, so the switch can be toggled again
     * while a request is pending.
     */
    private fun locationOperation(show: Boolean) {
        val param = UpdatePrivacyParam().apply {
            showLocation = show
        }
        // A successful response records show as the location state, both in memory and in
        // preferences; a failed one puts the switch back.
        userViewModel.updatePrivacy(param).observe(this) {
            if (it.succeed()) {
                locationState = show
                setLocationTv()
                UserInfoSharedPreferences.setAppInfoBoolean(this@PrivacyActivity, UserInfoSharedPreferences.SHOW_LOCATION, show)
            } else {
                // Failure sets the switch to the opposite of the requested value: a failed open
                // (show true) puts it back to closed.
                locationSwitchBtn?.state = !show
                toast(it.msg)
            }
        }
    }

    private fun setLocationTv() {
        // When location is on, the tip shown is the close tip, and when it is off, the open tip;
        // setRecommendTv follows the same pattern.
        locationTv?.setText(if (locationState) R.string.close_location_tip else R.string.open_location_tip)
    }

    private fun setRecommendTv() {
        recommendTv?.setText(if (recommendState) R.string.close_personal_recommend_tip else R.string.open_personal_recommend_tip)
    }


    /**
     * Wraps the single permission in an array for the extension request. Only a grant updates the
     * row: for example, position 3 has its text set to "已开启" and only that item is refreshed with
     * a payload. A denial changes nothing.
     */
    private fun requestPermission(permission: String, position: Int) {
        requestPermission(arrayOf(permission)) {
            if (it) {
                adapter.data[position].text = showText(it)
                adapter.notifyItemChanged(position, 901)
                toast("权限开启成功")
            }
        }
    }

    override fun onRestart() {
        super.onRestart()
        // Rebuilding on restart picks up permissions changed in system settings while this screen
        // was in the background.
        adapter.setList(getList())
    }

    override fun onDestroy() {
        super.onDestroy()
        // The EventBus registration from initVariables is removed here.
        EventBus.getDefault().unregister(this)
    }


}
