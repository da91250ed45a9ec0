/*
 * Shows a list of accounts and then logs in as the tapped one, switches to it, or restores it,
 * depending on the integer "type" extra (0, 1 or 2). Intent extras supply the mode, the login
 * method and its credentials. initVariables sets the labels and watches loginState. loadData fills
 * the shared list, and onClick passes the chosen uid to the LoginViewModel call that matches
 * loginWay. In mode 0 a countdown picks the first account unless the user taps first, and
 * stopCountdown and autoClicking keep the two paths apart. updateList needs the adapter built in
 * initRecyclerView, so initViews has to run before loadData.
 */
package os.imlive.miyin.ui.me.setting.activity

import android.annotation.SuppressLint
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Job
import os.imlive.framework.view.shape.widget.HTextView
import os.imlive.miyin.FloatingApplication
import os.imlive.miyin.R
import os.imlive.miyin.data.http.param.SMSLoginParam
import os.imlive.miyin.data.im.topic.TopicSubscriber
import os.imlive.miyin.data.model.AccountBean
import os.imlive.miyin.kt.countDownCoroutines
import os.imlive.miyin.ui.base.BaseActivity
import os.imlive.miyin.ui.live.manager.LiveVoiceManager
import os.imlive.miyin.ui.login.activity.dealWithLoginResponse
import os.imlive.miyin.ui.me.setting.adapter.ChooseUserAdapter
import os.imlive.miyin.util.DensityUtil
import os.imlive.miyin.util.MobAgent
import os.imlive.miyin.vm.LoginViewModel
import app.image.ToastUtil

class ChooseUserActivity : BaseActivity(), ChooseUserAdapter.onClickListener {

    private val mImvBack by lazy { findViewById<ImageView>(R.id.imv_back) }
    private val mTvTitle by lazy { findViewById<TextView>(R.id.tv_title) }
    private val mTvAction by lazy { findViewById<TextView>(R.id.tv_action) }
    private val mRvContent by lazy { findViewById<RecyclerView>(R.id.rv_content) }
    private val mCountDown by lazy { findViewById<HTextView>(R.id.tv_count_down) }

    private lateinit var adapter: ChooseUserAdapter

    /**
     * A missing string extra becomes an empty string, so the login calls always receive non-null
     * credentials.
     */
    private val accessToken: String by lazy { intent.getStringExtra("accessToken") ?: "" }
    private val token: String by lazy { intent.getStringExtra("token") ?: "" }
    private val inviteRedpackCode: String by lazy { intent.getStringExtra("inviteRedpackCode") ?: "" }
    private val code: String by lazy { intent.getStringExtra("code") ?: "" }
    /**
     * When this is null, the SMS branch (loginWay 3) in onClick does nothing.
     */
    private val param: SMSLoginParam? by lazy { intent.getParcelableExtra("param") }
    /**
     * The default -1 matches no branch in initVariables, loadData or onClick, so the screen keeps
     * its layout text and an empty list.
     */
    val type by lazy { intent.getIntExtra("type", -1) }

    //  0、一键登录 1、qq登录 2、微信登录 3、短验登录 -1默认(不会存在)
    val loginWay by lazy { intent.getIntExtra("loginWay", -1) }
    /**
     * The safe cast gives null if the extra is absent or of another type, and updateList then
     * leaves the list unchanged.
     */
    val accountList: ArrayList<AccountBean>? by lazy { (intent.getSerializableExtra("accountList") as? ArrayList<AccountBean>) }
    val logoutList: ArrayList<AccountBean>? by lazy { (intent.getSerializableExtra("logoutList") as? ArrayList<AccountBean>) }

    /**
     * Only mode 0 starts the automatic-login countdown.
     */
    private val autoLogin by lazy { type == 0 }

    /**
     * updateList clears and refills this same instance and then notifies the adapter, which was
     * constructed with it.
     */
    var list: ArrayList<AccountBean> = arrayListOf()

    var autoLoginJob: Job? = null

    /**
     * onClick sets this for every selection, so a countdown that finishes later does nothing.
     */
    var stopCountdown = false

    /**
     * This is true only during the onClick call made by the countdown, so that call is kept out of
     * the manual-tap statistic.
     */
    private var autoClicking = false

    val loginViewModel: LoginViewModel = LoginViewModel()

    private fun initRecyclerView() {
        mRvContent.layoutManager = LinearLayoutManager(this)
        adapter = ChooseUserAdapter(this, list, type)
        adapter.setListener(this)
        mRvContent.adapter = adapter
        mRvContent.addItemDecoration(object : RecyclerView.ItemDecoration(){
            override fun getItemOffsets(
                outRect: Rect,
                itemPosition: Int,
                parent: RecyclerView
            ) {
                super.getItemOffsets(outRect, itemPosition, parent)


                // Five dp above and five below each item makes a 10 dp gap between neighbouring
                // rows.
                outRect.top = DensityUtil.dp2px(5)
                outRect.bottom = DensityUtil.dp2px(5)
            }
        })
    }

    /**
     * 登出操作
     */
    private fun logout(message: String) {
        // 取消大语音监听
        LiveVoiceManager.instance.onDestroyLiveVoice(this)
        // 取消话题监听
        TopicSubscriber.unsubLiveTopic()
        // 取消个播间试试消息
        TopicSubscriber.unsubULiveTopic(FloatingApplication.getInstance().unLiveId)
    }

    /**
     * 10s后若无其他操作，则自动进行1的账户登录,并统计
     */
    private fun startAutoLoginCountdown() {
        if (autoLogin) {
            // The job is stored so onClick can cancel the countdown. Each tick shows the remaining
            // seconds in the label.
            autoLoginJob = 10.countDownCoroutines(
                lifecycleScope,
                onTick = { seconds: Int, _: String ->
                    mCountDown.visibility = View.VISIBLE
                    mCountDown.text = "$seconds 秒后自动登录"
                },
                onFinish = {
                    if (!stopCountdown) {
                        // Setting the flag before calling onClick stops a second finish callback
                        // from logging in again.
                        stopCountdown = true
                        autoLoginJob?.cancel()
                        autoClicking = true
                        // This picks the first listed account, so the list must not be empty when
                        // the countdown ends.
                        onClick(list[0].uid)
                        autoClicking = false
                        // The automatic choice gets its own event here, because the manual event
                        // in onClick is skipped while autoClicking is true.
                        MobAgent.pushRegisterMoreAutomaticClick(this)
                    }
                })
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun updateList(list: List<AccountBean>?) {
        // A null list keeps the current items and skips the notify call.
        list?.let {
            this.list.clear()
            this.list.addAll(it)
            adapter.notifyDataSetChanged()
        }
    }

    override fun getLayoutID() = R.layout.activity_choose_user

    override fun initVariables(savedInstanceState: Bundle?) {
        // Only mode 0 hides the back button, so the user must choose an account or wait for the
        // automatic login.
        when (type) {
            0 -> {
                mTvTitle.text = "选择账号"
                mTvAction.text = "轻触选择要登录的账号"
                mImvBack.visibility = View.GONE
                MobAgent.pushRegisterMoreBrowse(this)
            }

            1 -> {
                mTvTitle.text = "切换账号"
                mTvAction.text = "轻触选择切换账号"
            }

            2 -> {
                mTvTitle.text = "恢复注销账号"
                mTvAction.text = "轻触选择要恢复的账号"
            }
        }

        // In this handler, state 1 shows a welcome message only when restoring a closed account.
        // State 11 in switch mode stops live voice, logs out and clears the cached userInfo.
        loginViewModel.loginState.observe(this) {
            dealWithLoginResponse(it, { state: Int ->
                when(state) {
                    1 -> if (type == 2) ToastUtil.show("欢迎回来")
                    11 -> if (1 == type) {
                        //切换账号
                        LiveVoiceManager.instance.onDestroyLiveVoice(this)
                        loginViewModel.logout()
                        FloatingApplication.getInstance().userInfo = null
                    }
                }
            })
        }
    }

    override fun initViews() {
        mImvBack.setOnClickListener { onBackPressed() }
        initRecyclerView()
    }

    override fun loadData() {
        when (type) {
            0 -> {
                updateList(accountList)
                startAutoLoginCountdown()
            }

            1 -> {
                // In switch mode the list comes from the userList LiveData, and a response that
                // did not succeed leaves the list as it is.
                loginViewModel.userList.observe(this) {
                    if (it.succeed()) {
                        updateList(it.data.list)
                    }
                }
            }

            2 -> {
                updateList(logoutList)
            }
        }
    }

    override fun onClick(uid: Long) {
        // Any selection halts the countdown before the login starts.
        stopCountdown = true
        autoLoginJob?.cancel()

        when (type) {
            // Login and restore use the same calls, and loginWay chooses the credentials. Way 0
            // sends accessToken and token, way 1 sends accessToken, way 2 sends code, and way 3
            // sends the fields of param.
            0, 2 -> {
                // 选择登录账号或恢复注销账号
                when (loginWay) {
                    0 -> loginViewModel.quickLogin(
                        this,
                        accessToken,
                        token,
                        inviteRedpackCode,
                        uid
                    )

                    1 -> loginViewModel.qqLogin(this, accessToken, inviteRedpackCode, uid)
                    2 -> loginViewModel.wxLogin(this, code, inviteRedpackCode, uid)
                    3 -> {
                        param?.let {
                            loginViewModel.smsLogin(
                                this,
                                it.mCountryCode,
                                it.mPhone,
                                it.mSMSCode,
                                it.mInviteRedpackCode,
                                uid
                            )
                        }
                    }
                }
            }

            // 切换账号
            1 -> {
                // Voice and topic listeners are dropped before changeUser, so nothing from the
                // previous account stays subscribed.
                logout("")
                loginViewModel.changeUser(this, uid)

            }
        }
        // The automatic path also calls onClick, so this event is recorded only for manual taps.
        if (type == 0 && !autoClicking) MobAgent.pushSpendMoreManualClick(this)
    }
}
