/*
 * Turns login and account-lookup responses into navigation and toasts on any BaseActivity. Each
 * handler first dismisses the progress dialog, then branches on a state or response code.
 * Successful paths open MainActivity, FillInfoActivity or ChooseUserActivity, and close the login
 * screens through finishLoginPage. Account lists go to goChooseUserPage, which calls the caller's
 * dealLogin or opens a chooser, with applyIntentParam adding the caller's extras. oneClickAuth is
 * module-level, so failures add up across every caller.
 */
package os.imlive.miyin.ui.login.activity

import android.content.Intent
import androidx.activity.viewModels
import os.imlive.miyin.FloatingApplication
import os.imlive.miyin.R
import os.imlive.miyin.data.http.param.LogoutParam
import os.imlive.miyin.data.http.response.BaseResponse
import os.imlive.miyin.data.http.response.LoginResponse
import os.imlive.miyin.data.http.response.ResponseCode
import os.imlive.miyin.data.model.AccountBean
import os.imlive.miyin.data.model.AccountList
import os.imlive.miyin.kt.toast
import os.imlive.miyin.mvvm.app.ext.isNotNull
import os.imlive.miyin.mvvm.app.ext.showCommDialog
import os.imlive.miyin.ui.MainActivity
import os.imlive.miyin.ui.base.BaseActivity
import os.imlive.miyin.ui.me.setting.activity.ChooseUserActivity
import os.imlive.miyin.vm.LoginViewModel
import app.image.ToastUtil

// Number of failed one-click login attempts; reset after a successful login
var oneClickAuth = 0
/**
 * Finishes any live instances of the two login activities; when one is absent, the null-checked
 * call skips it.
 */
fun finishLoginPage() {
    (FloatingApplication.getInstance().getActivity(LoginActivity::class.java) as LoginActivity?)?.finish()
    (FloatingApplication.getInstance().getActivity(PhoneSMSLoginActivity::class.java) as PhoneSMSLoginActivity?)?.finish()
}

/**
 * The callback, when given, runs only for state 11, state 1 and the third or later state 6;
 * unlisted states are ignored.
 */
fun <T : BaseActivity> T.dealWithLoginResponse(response: LoginResponse, stateCallback: ((Int) -> Unit)? = null) {
    cancelDialog()
    when (response.state) {
        11 -> stateCallback?.invoke(response.state)
        1 -> {
            oneClickAuth = 0
            stateCallback?.invoke(response.state)
            FloatingApplication.getInstance().addAlias()
            startActivity(MainActivity.newIntent(this))
            finishLoginPage()
        }
        2 -> FloatingApplication.getInstance().showToast(response.msg)
        3 -> FloatingApplication.getInstance().showToast(R.string.auth_failed)
        4 -> FloatingApplication.getInstance().showToast(R.string.auth_cancel)
        // Registration info still has to be filled in
        5 -> if (response.loginData != null) {
            // With loginData, its IM settings, user and token go to the fill-in page along with
            // registerInfo; otherwise only registerInfo is passed.
            startActivity(FillInfoActivity.newIntent(this, response.registerInfo, response.loginData.imSettings, response.loginData.fullUser, response.loginData.token))
            finishLoginPage()
        } else {
            startActivity(FillInfoActivity.newIntent(this, response.registerInfo))
            finishLoginPage()
        }
        6 -> {
            // The counter is raised before the check: from 0, the first two failures show the
            // server message, and the third reaches 3 > 2, which fires the callback and a fixed
            // toast. This repeats until state 1 resets the counter.
            if (++oneClickAuth > 2) {
                stateCallback?.invoke(response.state)
                FloatingApplication.getInstance().showToast("一键登录验证失败，请使用验证码登录")
            } else {
                FloatingApplication.getInstance().showToast(response.msg)
            }
        }
        else -> {

        }
    }
}


/**
 * A non-empty logoutList under S_OK offers to restore or permanently delete the account; otherwise
 * the list goes to goChooseUserPage. S_OK with null data only dismisses the dialog.
 */
fun <T : BaseActivity> T.dealWithAccountList(
    type: String,
    response: BaseResponse<AccountList<AccountBean>>,
    applyIntentParam: (intent: Intent) -> Unit,
    dealLogin: (uid: Long) -> Unit,
    applyLogoutParam: (param: LogoutParam) -> Unit
) {
    cancelDialog()
    when (response.code) {
        ResponseCode.S_OK -> {
            if (response.data != null) {
                if (isNotNull(response.data.logoutList)) {
                    showCommDialog("该账号已注销，是否恢复账号？", getString(R.string.warm_prompt), "恢复账号", {
                        val logoutList = response.data.logoutList as ArrayList<AccountBean>
                        // A single deactivated account is restored straight through dealLogin;
                        // several open the chooser with type 2 and autoLogin false.
                        if (logoutList.size == 1) {
                            dealLogin(logoutList[0].uid)
                        } else {
                            startActivity(Intent(this@dealWithAccountList, ChooseUserActivity::class.java).apply {
                                applyIntentParam(this)
                                putExtra("autoLogin", false)
                                putExtra("type", 2)
                                putExtra("logoutList", logoutList)
                            })
                        }
                    }, "永久注销", {
                        //永久注销
                        showCommDialog("永久注销将无法恢复", getString(R.string.warm_prompt), "再想想", null, "确认注销", {
                            // A LogoutParam filled by applyLogoutParam supplies every argument.
                            // The observer dismisses the dialog and toasts the reply message.
                            showDialog()
                            val loginViewModel: LoginViewModel by viewModels()
                            val data = LogoutParam().apply(applyLogoutParam)
                            loginViewModel.logoutAccount(data.accessToken, data.QQToken, data.appId, data.code, data.contryCode, data.phoneNum, data.smsCode, data.token, data.type).observe(this@dealWithAccountList, { response ->
                                cancelDialog()
                                toast(response.msg)
                            })
                        })
                    })
                } else {
                    goChooseUserPage(this, response.data.list, applyIntentParam, dealLogin)
                }
            }
        }
        ResponseCode.F_NEED_REG -> dealLogin(0)
        else -> ToastUtil.showToast(response.msg)
    }
}

fun <T : BaseActivity> T.checkAccountResult(
    type: String,
    response: BaseResponse<AccountList<AccountBean>>,
    applyIntentParam: (intent: Intent) -> Unit,
    dealLogin: (uid: Long) -> Unit
) {
    cancelDialog()
    if (response.succeed() && response.data != null) {
        // A null list counts as size 0, so it only shows a toast and never reaches
        // goChooseUserPage.
        if ((response.data.list?.size ?: 0) == 0) {
            toast("已注销，请重新注册")
        } else if (response.data.list?.size == 1) {
            toast("已注销，并为您登录关联的账号")
            goChooseUserPage(this, response.data.list, applyIntentParam, dealLogin)
        } else {
            toast("已注销，请选择登录其他账号")
            goChooseUserPage(this, response.data.list, applyIntentParam, dealLogin)
        }
    } else {
        ToastUtil.showToast(response.msg)
    }
}

fun <T : BaseActivity> goChooseUserPage(
    activity: T,
    list: List<AccountBean>?,
    applyIntentParam: (intent: Intent) -> Unit,
    dealLogin: (uid: Long) -> Unit
) {
    // For example, a null or empty list gives dealLogin(0), [A] gives dealLogin(A.uid), and [A, B]
    // opens the chooser with the list under accountList.
    if (list == null || list.size <= 1) {
        dealLogin(if (list?.size == 1) {
            list[0].uid
        } else {
            0
        })
    } else {
        activity.startActivity(Intent(activity, ChooseUserActivity::class.java).apply {
            applyIntentParam(this)
            putExtra("accountList", list as ArrayList<AccountBean>)
        })
    }
}
