/*
 * Turns a server response into UI reactions on the topmost activity. The BaseResponse overload
 * unpacks its fields into the main dealResponse. That function dismisses loading, rebuilds a
 * BaseResponse and branches on its ResponseCode. Ban, logout and auth codes open the login screen
 * without calling doNext, and S_OK only calls doNext. The other codes show a prompt and then call
 * doNext. canToast and the two extension forms share this code set, and the extensions forward
 * under separate JVM names.
 */
package os.imlive.miyin.data.http.adapter

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import com.google.gson.JsonObject
import os.imlive.miyin.R
import os.imlive.miyin.data.http.response.BaseResponse
import os.imlive.miyin.data.http.response.ResponseCode
import os.imlive.miyin.data.model.Ban
import os.imlive.miyin.data.model.LogoutInfo
import os.imlive.miyin.data.model.manager.ActivityManager
import os.imlive.miyin.data.repository.UserInfoSharedPreferences
import os.imlive.miyin.kt.startFaceVerify
import os.imlive.miyin.kt.toast
import os.imlive.miyin.mvvm.app.ext.dismissLoadingExt
import os.imlive.miyin.mvvm.app.ext.showCommDialog
import os.imlive.miyin.mvvm.app.ext.showOneButtonDialog
import os.imlive.miyin.ui.base.BaseActivity
import os.imlive.miyin.ui.live.activity.LiveVoiceRoomActivity
import os.imlive.miyin.ui.live.dialog.showAuthCheckNameDialog
import os.imlive.miyin.ui.live.dialog.showConsume
import os.imlive.miyin.ui.live.dialog.showRechargeDialog
import os.imlive.miyin.ui.live.widget.voice.showAuthDialog
import os.imlive.miyin.ui.login.activity.LoginActivity
import os.imlive.miyin.ui.me.setting.activity.BindPhoneActivity
import os.imlive.miyin.ui.me.setting.activity.RealNameActivity
import os.imlive.miyin.ui.me.wallet.activity.MyPcoinActivity

/**
 * 处理无结果返回
 */
fun <T> dealResponse(
    baseResponse: BaseResponse<T>,
    showToast: Boolean = false,
    doNext: (BaseResponse<T>) -> Unit
) {
    // All fields pass across unchanged apart from the code, which becomes a string here.
    dealResponse(
        baseResponse.code?.toString(),
        baseResponse.msg,
        baseResponse.data,
        baseResponse.info,
        showToast,
        doNext
    )
}

fun <T> dealResponse(
    codeString: String?,
    responseMsg: String?,
    data: T? = null,
    jsonObject: JsonObject? = null,
    showToast: Boolean = false,
    doNext: (BaseResponse<T>) -> Unit = {}
) {
    // Acts on whatever activity is on top of ActivityManager's stack. If there is none, or it is
    // not an AppCompatActivity, curActivity is null and every dialog and navigation below is
    // skipped, while toasts and doNext still run.
    val activity = ActivityManager.getInstance().top
    val curActivity: AppCompatActivity? =
        if (activity is AppCompatActivity) activity
        else null
    curActivity?.dismissLoadingExt()

    // Only the login-redirect branches fill this object.
    val logoutInfo = LogoutInfo()
    val baseResponse = BaseResponse<T>()
    // The code is turned back into a ResponseCode by name. The first overload relies on
    // code.toString() giving that name; a null code or a name the enum lacks becomes F_UNKNOWN.
    baseResponse.code = ResponseCode.values().firstOrNull { it.name == codeString } ?: ResponseCode.F_UNKNOWN
    baseResponse.msg = responseMsg
    baseResponse.info = jsonObject
    baseResponse.data = data
    when (baseResponse.code) {
        ResponseCode.F_BAN,
        ResponseCode.F_LOGOUT,
        ResponseCode.F_BAN_IMEI -> {
            // For these codes, info is read as a Ban; when it parses, its fields fill the LogoutInfo
            // passed to the login screen.
            val ban = Gson().fromJson(baseResponse.info, Ban::class.java)
            logoutInfo.let {
                it.content = baseResponse.msg
                if (ban != null) {
                    it.expirtTime = ban.time
                    it.reason = ban.reason
                    it.remark = ban.remark
                    it.title = ban.title
                    it.uid = ban.uid
                }
                // F_BAN_IMEI is the only code that reaches else here, so it maps to BAN_DEVICE.
                it.type = when (baseResponse.code) {
                    ResponseCode.F_BAN -> {
                        LogoutInfo.Type.BAN.name
                    }
                    ResponseCode.F_LOGOUT -> {
                        LogoutInfo.Type.LOGOUT.name
                    }
                    else -> {
                        LogoutInfo.Type.BAN_DEVICE.name
                    }
                }
            }
            // doNext is not called for these codes, so the caller's continuation never runs.
            curActivity?.startActivity(LoginActivity.newIntent(curActivity, logoutInfo))
        }
        // On success only doNext runs, and no message is shown even when showToast is true.
        ResponseCode.S_OK -> {
            doNext(baseResponse)
        }
        ResponseCode.F_AUTH -> {
            logoutInfo.let {
                it.type = LogoutInfo.Type.AUTH.name
                it.content = baseResponse.msg
            }
            curActivity?.startActivity(LoginActivity.newIntent(curActivity, logoutInfo))
        }
        ResponseCode.F_NOT_BIND_PHONE -> {
            // Inside LiveVoiceRoomActivity, the auth dialog takes the place of the bind-phone
            // prompt.
            if(activity is LiveVoiceRoomActivity){
                curActivity?.showAuthDialog(null)
            }else {
                curActivity?.showCommDialog(
                    baseResponse.msg,
                    "绑定手机号",
                    "绑定手机号", {
                        curActivity.startActivity(Intent(curActivity, BindPhoneActivity::class.java))
                    }
                )
            }
            // doNext runs at once, while the dialog is still open, and does not wait for the
            // user's choice.
            doNext(baseResponse)
        }
        ResponseCode.F_REAL_NAME_CHECK -> {
            curActivity?.showAuthCheckNameDialog()
            doNext(baseResponse)
        }
        ResponseCode.F_NOT_REAL_NAME -> {
            curActivity?.showCommDialog(
                baseResponse.msg,
                "实名认证", "实名认证", {
                    // When no phone is stored, the user binds one first, and BindPhoneActivity
                    // gets isContinue. Otherwise the real-name screen opens directly.
                    val intent =
                        if (UserInfoSharedPreferences.getAppInfoString(
                                curActivity,
                                UserInfoSharedPreferences.PHONE, ""
                            ) == ""
                        )
                        Intent(curActivity, BindPhoneActivity::class.java).apply {
                            putExtra("isContinue", true)
                        }
                    else
                        Intent(curActivity, RealNameActivity::class.java)
                    curActivity.startActivity(intent)
                }
            )
            doNext(baseResponse)
        }
        ResponseCode.F_FAILURE -> {
            curActivity?.run {
                showOneButtonDialog(getString(R.string.warm_prompt),baseResponse.msg)
            }
            doNext(baseResponse)
        }
        ResponseCode.F_BALANCE -> {
            // A low balance gives both a toast and the recharge dialog, whatever showToast says.
            toast(baseResponse.msg)
            curActivity?.showRechargeDialog()
            doNext(baseResponse)
        }
        ResponseCode.F_CONSUME_LIMIT_USER_REMIND,
        ResponseCode.F_CONSUME_LIMIT_USE,
        ResponseCode.F_CONSUME_LIMIT_REMIND -> {
            // The three limit codes share one dialog, and the code's name tells showConsume which
            // one occurred.
            curActivity?.showConsume(baseResponse.code.toString(), baseResponse.msg)
            doNext(baseResponse)
        }
        ResponseCode.F_FACE_VERIFICATION -> {
            curActivity?.showCommDialog(
                baseResponse.msg,
                curActivity.getString(R.string.warm_prompt),
                curActivity.getString(R.string.face_check),
                {
                    // Face verification starts only from a BaseActivity. On other activities, the
                    // confirm action does nothing.
                    if (curActivity is BaseActivity) {
                        curActivity.startFaceVerify(false)
                    }
                }
            )
            doNext(baseResponse)
        }
        ResponseCode.F_COIN_BALANCE -> {
            curActivity?.showCommDialog(
                baseResponse.msg,
                curActivity.getString(R.string.order_charge_failure),
                curActivity.getString(R.string.order_charge_pcoin),
                {
                    curActivity.run {
                        startActivity(Intent(curActivity, MyPcoinActivity::class.java))
                    }
                },
                curActivity.getString(R.string.order_change_charge_way)
            )
            doNext(baseResponse)
        }
        else -> {
            // Any other code, F_UNKNOWN included, shows a toast only when showToast is set, then
            // continues with doNext.
            if (showToast) {
                toast(baseResponse.msg)
            }
            doNext(baseResponse)
        }
    }
}

/**
 * Returns false for each code whose dealResponse branch shows its own dialog or prompt, so callers
 * can avoid a second message. Returns true for all other codes, including S_OK and the
 * login-redirect codes.
 */
fun canToast(code: ResponseCode): Boolean =
    when (code) {
        ResponseCode.F_NOT_BIND_PHONE,//需要绑定手机号
        ResponseCode.F_REAL_NAME_CHECK,
        ResponseCode.F_NOT_REAL_NAME,
        ResponseCode.F_FAILURE,
        ResponseCode.F_CONSUME_LIMIT_USER_REMIND,
        ResponseCode.F_CONSUME_LIMIT_USE,
        ResponseCode.F_CONSUME_LIMIT_REMIND,
        ResponseCode.F_BALANCE,
        ResponseCode.F_FACE_VERIFICATION,//需要进行人脸核身认证
        ResponseCode.F_COIN_BALANCE -> {
            false
        }
        else -> {
            true
        }
    }

/**
 * Extension form of canToast, as Kotlin callers write it (code.canToast()).
 */
@JvmName("canToastExt")
fun ResponseCode.canToast(): Boolean = canToast(this)

/**
 * Extension form of dealResponse, as Kotlin callers write it (response.dealResponse(...)).
 */
@JvmName("dealResponseExt")
fun <T> BaseResponse<T>.dealResponse(showToast: Boolean = false, doNext: (BaseResponse<T>) -> Unit) =
    dealResponse(this, showToast, doNext)
