/*
 * Exposes methods to WebView JavaScript through @JavascriptInterface, so page scripts can call
 * them directly. gopay opens payment on the activity the application currently tracks, which may
 * not be mActivity. It either opens a plain web page or a PayWebUtils view that is destroyed with
 * that activity. The other methods show toasts for response codes, return a parsed result to the
 * opening activity and close it, or forward a status color to known activity types.
 */
package os.imlive.miyin.ui.js

import android.app.Activity
import android.content.Intent
import android.webkit.JavascriptInterface

import androidx.activity.ComponentActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.google.gson.Gson

import os.imlive.miyin.FloatingApplication
import os.imlive.miyin.data.http.adapter.canToast
import os.imlive.miyin.data.http.adapter.dealResponse
import os.imlive.miyin.kt.toast
import os.imlive.miyin.ui.NoTitleWebViewActivity
import os.imlive.miyin.ui.RankViewActivity
import os.imlive.miyin.ui.WebViewActivity
import os.imlive.miyin.ui.me.info.activity.VipActivity
import os.imlive.miyin.util.PayWebUtils

/**
 * 供js调用的对象类
 */
class JsAndroid(val mActivity: FragmentActivity) {

    /**
     * js唤起支付接口
     * @param payUrl 支付链接  string
     * @param channelId 支付方式： ali 支付宝 wx 微信  string
     * @param type 1只有跳转
     */
    @JavascriptInterface
    fun gopay(payUrl: String?, aliUrl: String?, channelId: String?, type: Int?) {
        // Returns silently when there is no tracked activity or it is not a ComponentActivity.
        val mFA: Activity? = FloatingApplication.getInstance().activity
        val compatActivity: ComponentActivity? = mFA as? ComponentActivity
        if (compatActivity == null) return
        // Only type 1 opens the link in WebViewActivity with appendInfo false; every other value,
        // including null, takes the PayWebUtils path.
        if (type == 1) {
            compatActivity.startActivity(
                WebViewActivity.newIntent(compatActivity, payUrl)
                    .putExtra("appendInfo", false)
            )
        } else compatActivity.runOnUiThread {
            // Bridge methods run off the main thread; the pay views and the observer need it.
            val payWebUtils = PayWebUtils(compatActivity)
            payWebUtils.setPayReferer(aliUrl)
            payWebUtils.setListener {
            }
            // A channelId other than ali or wx creates the helper and its observer but shows no
            // pay view.
            if (channelId == "ali") {
                payWebUtils.showHtmlPayView(payUrl)
            } else if (channelId == "wx") {
                payWebUtils.showHtmlPayViewWX(payUrl)
            }
            // Each call adds one observer, which ties that PayWebUtils instance's destroy to the
            // activity's destruction.
            compatActivity.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    payWebUtils.destroy()
                }
            })
        }
    }

    /**
     * js统一处理http返回状态码
     */
    @JavascriptInterface
    fun dealResponse(response: String?, role: String?) {
        dealResponse<Any>(response, role) {
            val code = it.code
            // The message is shown only when canToast accepts the code.
            if (canToast(code)) {
                toast(it.msg)
            }
        }
    }

    @JavascriptInterface
    fun postMessage(result: String?) {
        // The JSON is parsed into JsResponse and passed back to the caller as the "response" extra
        // with RESULT_OK; mActivity then finishes, so one message ends the page.
        val jsRes = Gson().fromJson(
            result,
            JsResponse::class.java
        )
        val data = Intent()
        data.putExtra("response", jsRes)
        mActivity.setResult(Activity.RESULT_OK, data)
        mActivity.finish()
    }

    @JavascriptInterface
    fun getStateColor(color: String?) {
        // A null color is ignored; the type checks are not exclusive, so every matching activity
        // type receives the color.
        color?.let {
            if (mActivity is RankViewActivity) {
                (mActivity as RankViewActivity).getStateColor(it)
            }
            if (mActivity is VipActivity) {
                mActivity.getStateColor(it)
            }
            if (mActivity is NoTitleWebViewActivity) {
                mActivity.getStateColor(it)
            }
        }

    }
}
