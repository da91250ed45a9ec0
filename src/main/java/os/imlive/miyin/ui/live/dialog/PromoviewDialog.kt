/*
 * A transparent, full-screen dialog fragment that shows a web page in a WebView and decides where
 * each link the page opens should go. newInstance puts the URL in the arguments. onCreate reads it
 * back and stores the host activity. onCreateDialog then builds the window and calls initView,
 * which sets up the WebView, its link handling and its download handling before loading the page.
 * While the dialog is open, onStart asks the page to refresh itself, onDismiss tells the listener,
 * and onDestroyView stops and destroys the WebView.
 */
package os.imlive.miyin.ui.live.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.webkit.DownloadListener
import android.webkit.SslErrorHandler
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.FragmentActivity
import os.imlive.miyin.R
import os.imlive.miyin.kt.appendRoomInfo
import os.imlive.miyin.kt.getResColor
import os.imlive.miyin.ui.PageRouter
import os.imlive.miyin.ui.js.JsAndroid
import os.imlive.miyin.ui.widget.dialog.BaseDialog
import os.imlive.miyin.util.LogUtil
import okhttp3.HttpUrl
import os.imlive.miyin.kt.isSameHost

class PromoviewDialog : BaseDialog() {
    var fragmentActivity: FragmentActivity? = null
    var promoviewDialogDismissListener: PromoviewDialogDismissListener? = null

    /**
     * Inflated on first use with whatever fragmentActivity holds at that moment, so onCreate must
     * set the activity before onCreateDialog touches this view.
     */
    private val rootView: View by lazy {
        View.inflate(fragmentActivity, R.layout.dialog_promoview, null)
    }
    /**
     * Every WebView call below uses ?. so if this id is missing from the layout, each call quietly
     * does nothing.
     */
    private val lFWebView: WebView? by lazy { rootView.findViewById(R.id.lFWebView) }
    /**
     * Starts empty, is replaced from the arguments in onCreate (and may become null there), then
     * is rewritten in initView; the link-host check compares against this final value.
     */
    var url: String? = ""
    val webCache = "/webcache"
    val logTag = "PromoviewDialog"

    @SuppressLint("SetJavaScriptEnabled")
    private fun initView() {

        lFWebView?.settings?.apply {
            javaScriptEnabled = true //是否允许执行Js
            builtInZoomControls = false // 不支持缩放
            setSupportZoom(false) //是否支持缩放
            displayZoomControls = false //是否显示放大或缩小按键
            domStorageEnabled = true
            useWideViewPort = true //是否自适应手机分辨率
            layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN//单列布局，所有文本都会换行
            loadWithOverviewMode = true
            databaseEnabled = true

            // 设置 Application Caches 缓存目录
            setAppCachePath(fragmentActivity!!.filesDir.absolutePath + webCache)
            setAppCacheEnabled(true)
            // Cached copies are served before the network; the page can force fresh content
            // through the clearcache route below.
            cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
            allowContentAccess = true
            mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW // https 页面不加载 http 内容
        }

        // Page scripts reach JsAndroid under the name "JsAndroid"; the !! throws if no activity
        // has been stored.
        lFWebView?.addJavascriptInterface(JsAndroid(fragmentActivity!!), "JsAndroid")

        lFWebView?.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {

            }

            override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
                super.onReceivedSslError(view, handler, error)
            }

            // Every branch returns true, so the WebView never follows a link by itself; same-host
            // pages are loaded here with loadUrl.
            override fun shouldOverrideUrlLoading(view: WebView, newUrl: String): Boolean {

                LogUtil.d("PageRouter" + logTag, "shouldOverrideUrlLoading: newUrl=$newUrl")

                if (newUrl.startsWith("popolive")) {
                    // 自定义协议：换成http后解析，按host处理
                    val parsedUrl = HttpUrl.parse(newUrl.replace(Regex("popolive"), "http"))
                            ?: return true
                    when (parsedUrl.host()) {
                        "close" -> {
                            this@PromoviewDialog.dismiss()
                        }
                        "clearcache" -> {
                            lFWebView?.clearCache(true)
                            lFWebView?.reload()
                        }
                        else -> PageRouter.jump(fragmentActivity, newUrl)
                    }
                } else if (!newUrl.startsWith("http")) {
                    try {
                        val intent = Intent()
                        intent.action = Intent.ACTION_VIEW
                        intent.data = Uri.parse(newUrl)
                        fragmentActivity!!.startActivity(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else if (isSameHost(newUrl, url)) {
                    view.loadUrl(newUrl)
                } else {
                    try {
                        fragmentActivity?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(newUrl)))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                return true
            }
        }
        //设置下载回调
        lFWebView?.setDownloadListener(MyWebViewDownLoadListener())

        // Runs after the client is set and before loading, so the host check above compares links
        // against the rewritten url.
        url = fragmentActivity?.appendRoomInfo(url)
        lFWebView?.setBackgroundColor(getResColor(R.color.Transparent))
        lFWebView?.loadUrl(url)
        LogUtil.d("PageRouter" + logTag, "url=$url")
    }

    // 下载回调
    inner class MyWebViewDownLoadListener : DownloadListener {
        override fun onDownloadStart(url: String, userAgent: String, contentDisposition: String, mimetype: String, contentLength: Long) {
            try {
                fragmentActivity?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragmentActivity = activity

        val arguments = arguments
        url = arguments?.getString("url")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // Needs onCreate to have stored the activity first; if it is null, the !! throws.
        val dialog = Dialog(fragmentActivity!!, R.style.BottomDialog)
        dialog.setContentView(rootView)
        val window = dialog.window
        window?.setGravity(Gravity.BOTTOM) // 此处可以设置dialog显示的位置
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) // 宽高
        // Removing the decor background and padding lets the page fill the window, and the
        // transparent WebView plus zero dim let the screen behind show through.
        window?.decorView?.background = null
        window?.setBackgroundDrawableResource(R.color.Transparent)
        window?.decorView?.setPadding(0, 0, 0, 0)

        window?.setDimAmount(0f) //背景不变暗

        initView()

        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs for any dismissal, including the page's own "close" route.
        promoviewDialogDismissListener?.onDismiss()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, including a return from the background, calling the page's global
        // refreshData function.
        lFWebView?.loadUrl("javascript:refreshData()")
    }

    companion object {
        /**
         * The URL is kept in the arguments, so it survives when the system recreates the fragment.
         */
        fun newInstance(url: String?): PromoviewDialog {
            val args = Bundle()
            args.putString("url", url)
            val fragment = PromoviewDialog()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Same as setting the public field; the listener is not in the arguments, so it is not
     * restored if the fragment is recreated.
     */
    fun setDialogDismissListener(promoviewDialogDismissListener: PromoviewDialogDismissListener?) {
        this.promoviewDialogDismissListener = promoviewDialogDismissListener
    }

    interface PromoviewDialogDismissListener{
        fun onDismiss()
    }

    override fun onDestroyView() {
        // Loading is stopped before the WebView is destroyed, and both happen before the base
        // class tears down the view.
        lFWebView?.stopLoading()
        lFWebView?.destroy()
        super.onDestroyView()
    }

}
