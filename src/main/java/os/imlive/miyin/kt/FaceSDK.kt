/*
 * Runs ID-card face verification. startFaceVerify asks AuthModel for a face-auth config, turns it
 * into InputData and passes it to openCloudFaceService. openCloudFaceService packs the SDK options
 * into a Bundle, logs in through initSdk, starts verification once login succeeds, and reports the
 * outcome through onResult. The file-private flag isFaceVerifyInService is shared by every call: a
 * second call is turned away while it is set. When hasUserInfo is false, a successful verification
 * is also saved through saveFaceAuthResult, and only that save decides whether the caller hears
 * success.
 */
package os.imlive.miyin.kt

import android.os.Bundle
import androidx.activity.viewModels
import com.tencent.cloud.huiyansdkface.facelight.api.WbCloudFaceVerifySdk
import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyLoginListener
import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyResultListener
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceError
import os.imlive.miyin.data.http.param.FaceAuthConfigResp
import os.imlive.miyin.data.http.response.ResponseCode
import os.imlive.miyin.ui.base.BaseActivity
import os.imlive.miyin.util.LogUtil
import os.imlive.miyin.vm.AuthModel

/**
 * Tag for every LogUtil call in this file; as a public top-level const it is also visible to the
 * rest of the package.
 */
const val TAG = "FaceSDK"

/**
 * One guard for the whole process, shared by all activities. It becomes true just before initSdk
 * and is cleared only in the login-failed callback and the verification-result callback.
 */
private var isFaceVerifyInService = false //标识刷脸流程是否在执行

fun BaseActivity.openCloudFaceService(
    inputData: WbCloudFaceVerifySdk.InputData,
    showSuccessPage: Boolean = true,
    showFailPage: Boolean = true,
    videoUpload: Boolean = false,//上传视频 - 用户动作视频录制
    playVoice: Boolean = false,//刷脸过程中播放语音
    isAbroad: Boolean = false,//是否请求国际服务
    onResult: (isSuccess: Boolean, msg: String) -> Unit
) {
    // A second call while a flow is running reports a failure through onResult and returns.
    if (isFaceVerifyInService) {
        onResult(false, "刷脸流程正在进行")
        return
    }
    LogUtil.d(TAG, "openCloudFaceService")
    // Each key below is an option name read by initSdk; the values come from the parameters or are
    // fixed here.
    val bundle = Bundle()
    //传入SDK基础配置参数
    bundle.putSerializable("inputData", inputData)
    //设置语言类型：中文
    bundle.putString("WBFaceVerifyLanguage", "WBFaceVerifyLanguage_zh_cn")
    //刷脸结果回跳页面设置
    bundle.putBoolean("showSuccessPage", showSuccessPage)//设置白平台刷脸或活体结果页的回页面按钮显隐，默认true显示，false不显示
    bundle.putBoolean("showFailPage", showFailPage)//设置白平台刷脸或活体结果页的重试按钮显隐，默认true显示，false不显示
    bundle.putBoolean("isAbroad", isAbroad)
    bundle.putBoolean("videoUpload", videoUpload)//视频上传  - 用户动作视频录制
    bundle.putBoolean("playVoice", playVoice)//是否在刷脸过程中播放语音
    bundle.putString(
        "customerTipsInLive",
        "扫描人脸后与您的身份证进行对比"
    ) // 刷脸过程中显示的提示语
    bundle.putString(
        "customerTipsInUpload",
        "已提交审核，请等待结果"
    )// 上传和等待结果过程中显示的提示语
    //UI自定义
    bundle.putInt("uiType", 1) //白平台刷脸组件UI样式
    bundle.putString("compareType", "idCard") //身份证比对

    // SDK-side logging is off whatever the caller passes, so only the LogUtil lines in this file
    // trace the flow.
    bundle.putBoolean("isEnableLog", false)
    LogUtil.d(TAG, "WbCloudFaceVerifySdk initSdk")
    // Set before the dialog and initSdk, so a call made while login is still pending is already
    // rejected.
    isFaceVerifyInService = true
    showDialog()
    WbCloudFaceVerifySdk.getInstance().initSdk(this@openCloudFaceService, bundle, object :
        WbCloudFaceVerifyLoginListener {
        override fun onLoginSuccess() {
            LogUtil.i(TAG, "onLoginSuccess")
            // The loading dialog is closed once login succeeds, before the verification screen
            // starts.
            cancelDialog()
            WbCloudFaceVerifySdk.getInstance()
                .startWbFaceVerifySdk(this@openCloudFaceService, WbCloudFaceVerifyResultListener { result ->
                    isFaceVerifyInService = false
                    if (result != null) {
                        if (result.isSuccess) {
                            LogUtil.d(
                                TAG, "刷脸成功! liveRate=" + result.liveRate +
                                        "; similarity=" + result.similarity
                            )
                            onResult(true, "刷脸成功")
                        } else {
                            val error = result.error //刷脸失败原因
                            if (error != null) {
                                LogUtil.d(
                                    TAG,
                                    "刷脸失败！domain=" + error.domain + " ;code= " + error.code + " ;desc=" + error.desc + ";reason=" + error.reason
                                )
                                // The compare-server domain only adds a log line with the scores;
                                // every non-null error reaches the caller with the same message
                                // below.
                                if (error.domain == "WBFaceErrorDomainCompareServer") {
                                    LogUtil.d(
                                        TAG,
                                        "对比失败，liveRate=" + result.liveRate +
                                                "; similarity=" +
                                                result.similarity
                                    )
                                }
                                onResult(false, "人脸认证失败，请确认绑定身份证信息本人操作")
                            } else {
                                LogUtil.e(TAG, "sdk返回error为空！")
                                onResult(false, "sdk返回error为空")
                            }
                        }
                    } else { //sdk返回结果为空则认为刷脸失败
                        LogUtil.e(TAG, "sdk返回结果为空！")
                        onResult(false, "sdk返回结果为空")
                    }
                    // 无论刷脸成功与否，需要在获得刷脸结果后释放SDK
                    WbCloudFaceVerifySdk.getInstance().release()
                })
        }

        // Login failure also clears the guard. A WBFaceErrorDomainParams error gives the parameter
        // message; any other domain gives the generic login message. Both paths toast here as
        // well, so the default onResult of startFaceVerify adds a second toast.
        override fun onLoginFailed(error: WbFaceError?) {
            LogUtil.i(TAG, "onLoginFailed!")
            isFaceVerifyInService = false
            cancelDialog()
            if (error != null) {
                LogUtil.d(
                    TAG,
                    "登录失败！domain=" + error.domain + " ;code= " + error.code + " ;desc=" + error.desc + ";reason=" + error.reason
                )
                if ("WBFaceErrorDomainParams" == error.domain) {
                    toast("刷脸sdk传入参数有误！")
                    onResult(false, "传入参数有误")
                } else {//登录刷脸鉴权失败
                    toast("登录刷脸sdk失败！")
                    onResult(false, "登录刷脸sdk失败")
                }
            } else {
                LogUtil.e(TAG, "sdk返回error为空！")
                onResult(false, "sdk返回error为空")
            }
        }
    })
}

/**
 * The default onResult only toasts pass or fail and logs; it ignores the code and the config.
 */
fun BaseActivity.startFaceVerify(
    hasUserInfo: Boolean,
    cardNum: String = "",
    cardName: String = "",
    sceneType: String = "",
    onResult: (isSuccess: Boolean, msg: String, code: ResponseCode?, result: FaceAuthConfigResp?) -> Unit = { isSuccess, msg, _, _ ->
        if (isSuccess) {
            toast("已通过实名核验")
        } else {
            toast("未通过实名核验")
        }
        LogUtil.d(
            TAG, "startFaceVerify onResult : " +
                    "{\"isSuccess\":" + isSuccess +
                    ", \"msg\":" + msg +
                    "}"
        )
    }
) {
    // The viewModels() delegate gives the activity-scoped AuthModel, so repeated calls share one
    // instance.
    val authModel: AuthModel by viewModels()
    showDialog()
    authModel.getFaceAuthConfig(hasUserInfo, cardNum, cardName, sceneType).observe(this) { resp ->
        when (resp.code) {
            ResponseCode.S_OK -> {
                // Assumes that an S_OK response carries a FaceAuthConfigResp in data.
                val result = resp.data as FaceAuthConfigResp
                openCloudFaceService(result.toInputData()) { isSuccess, msg ->
                    if (isSuccess) {
                        // With hasUserInfo true, success is reported at once with the config
                        // response's msg. With false, openApiNonce and agreementNo are saved
                        // first, and the save response supplies the msg and code.
                        if (hasUserInfo) {
                            onResult(true, resp.msg, resp.code, result)
                        } else {
                            authModel.saveFaceAuthResult(result.openApiNonce, result.agreementNo)
                                .observe(this@startFaceVerify) { r ->
                                    cancelDialog()
                                    if (r.succeed()) {
                                        onResult(true, r.msg, r.code, result)
                                    } else {
                                        cancelDialog()
                                        onResult(false, r.msg, r.code, null)
                                    }
                                }
                        }
                    } else {
                        cancelDialog()
                        // The code is null only for SDK-side failures; server failures above pass
                        // a non-null code, which lets callers tell the two apart.
                        onResult(false, msg, null, null)
                    }
                }
            }
            ResponseCode.F_UN_NEED -> {
                cancelDialog()
                onResult(true, resp.msg, resp.code, null)
            }
            else -> {
                cancelDialog()
                onResult(false, resp.msg, resp.code, null)
            }
        }
    }
}
