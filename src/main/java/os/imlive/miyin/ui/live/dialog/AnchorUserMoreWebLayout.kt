/*
 * Shows a web page inside a FrameLayout that serves as a live room's "more" tool panel. Before
 * loading, it adds the current user's uid, token and app version to the URL, plus one id chosen by
 * the room type. handlePageRouterClick maps a tool name and state either to a MoreOnClickListener
 * call or to a LiveViewModel request. The LiveData result of that request, observed against the
 * activity's lifecycle, decides whether to notify the listener, hide the panel or offer a purchase
 * through a shared CommDialog. getToolState and loadUrl push script calls or new pages into the
 * already built web view, and most actions do nothing until setMoreOnClickListener has been
 * called.
 */
package os.imlive.miyin.ui.live.dialog

import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.webkit.DownloadListener
import android.webkit.SslErrorHandler
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import os.imlive.miyin.FloatingApplication
import os.imlive.miyin.R
import os.imlive.miyin.data.http.response.ResponseCode
import os.imlive.miyin.data.model.CuteFaceResourceList
import os.imlive.miyin.data.model.FaceEffectListInfo
import os.imlive.miyin.data.model.PreloadResource
import os.imlive.miyin.data.model.User
import os.imlive.miyin.data.model.WishListInfo
import os.imlive.miyin.data.model.manager.UserManager
import os.imlive.miyin.data.repository.UserRepo
import os.imlive.miyin.ui.PageRouter
import os.imlive.miyin.ui.widget.RoundLolliWebView
import os.imlive.miyin.ui.widget.dialog.CommDialog
import os.imlive.miyin.util.AppUtil
import os.imlive.miyin.util.MobAgent
import os.imlive.miyin.vm.LiveViewModel

import app.image.ToastUtil

/**
 * For Type.LIVE, anchorUid 0 means the URL gets no tid parameter and the face effect status is
 * fetched at construction; any other value is sent as tid. mUnRoomId is used only by VOICE and
 * unLiveId only by UNION.
 */
class AnchorUserMoreWebLayout(
    var fragmentActivity: FragmentActivity,
    var url: String,
    var anchorUid: Long = 0, var mUnRoomId: Long = 0, var unLiveId: Long = 0,
    var type: Type = Type.LIVE,
    var isFlash: Boolean = false,
    var isFront: Boolean = false,
    var isMirror: Boolean = false
) : FrameLayout(fragmentActivity) {
    /**
     * ButterKnife fills this during init, so it is null until ButterKnife.bind runs; every use
     * goes through a safe call.
     */
    @JvmField
    @BindView(R.id.live_web_view)
    var webView: RoundLolliWebView? = null
    val TAG = "AnchorUserMoreWebLayout"
    @JvmField
    @BindView(R.id.frame_layout)
    var mFlWebView: FrameLayout? = null
    /**
     * Taken from the activity-scoped ViewModelProvider, so it is the same LiveViewModel instance
     * that other users of that activity's provider get.
     */
    var mLiveViewModel: LiveViewModel? = null
    /**
     * Created lazily by the first response carrying F_NOT_TO_STANDARD, then reused by both the
     * wish-list and the face-effect purchase prompts.
     */
    var commDialog: CommDialog? = null

    /**
     * Read only by the "flip" tool to refuse camera switching while in PK or voice mode.
     */
    var mIsPK: Boolean = false
    var mIsVoice: Boolean = false
    var mIsRoom: Boolean = false

    private var moreOnClickListener: MoreOnClickListener? = null
    var cover: String? = null

    /**
     * Order matters: inflate attaches the layout to this view, bind must follow so webView is set,
     * and only then can initView configure the view and load the URL.
     */
    init {
        mLiveViewModel =
            ViewModelProvider(fragmentActivity).get(LiveViewModel::class.java)
        val view = LayoutInflater.from(fragmentActivity).inflate(R.layout.view_banner_web_anchor_more, this)
        ButterKnife.bind(this, view)
        initView()
        // Only an anchor's own LIVE panel (anchorUid 0) preloads the face effect status, with
        // showDialog false so the listener is not called and the panel stays visible.
        if (type == Type.LIVE && anchorUid == 0L) {
            getFaceEffect(false)
        }
    }

    fun setMoreOnClickListener(moreOnClickListener: MoreOnClickListener?) {
        this.moreOnClickListener = moreOnClickListener
    }

    private fun setFaceEffectStatus(i: Int) {
        //todo
    }

    private fun initView() {
        initWidget()
        // An empty url skips the parameter building and is passed to loadUrl unchanged.
        if (!TextUtils.isEmpty(url)) {
            url = if (type == Type.LIVE) {
                if (anchorUid == 0L) {
                    if (url.contains("?")) "$url&uid=${getMyUid()}&token=${getMyToken()}&version=${
                        AppUtil.getVersionName(
                            FloatingApplication.getInstance()
                        )
                    }&app=miyin"
                    else "$url?uid=${getMyUid()}&token=${getMyToken()}&version=${
                        AppUtil.getVersionName(
                            FloatingApplication.getInstance()
                        )
                    }&app=miyin"
                } else {
                    if (url.contains("?")) "$url&uid=${getMyUid()}&token=${getMyToken()}&tid=$anchorUid&version=${
                        AppUtil.getVersionName(
                            FloatingApplication.getInstance()
                        )
                    }&app=miyin"
                    else "$url?uid=${getMyUid()}&token=${getMyToken()}&tid=$anchorUid&version=${
                        AppUtil.getVersionName(
                            FloatingApplication.getInstance()
                        )
                    }&app=miyin"
                }
            } else if (type == Type.VOICE) {
                // Voice rooms send mUnRoomId as unRoomId in place of tid.
                if (url.contains("?")) "$url&uid=${getMyUid()}&token=${getMyToken()}&unRoomId=${mUnRoomId}&version=${
                    AppUtil.getVersionName(
                        FloatingApplication.getInstance()
                    )
                }&app=miyin"
                else "$url?uid=${getMyUid()}&token=${getMyToken()}&unRoomId=${mUnRoomId}&version=${
                    AppUtil.getVersionName(
                        FloatingApplication.getInstance()
                    )
                }&app=miyin"
            } else if (type == Type.UNION) {
                // UNION rooms send unLiveId in place of tid.
                if (url.contains("?")) "$url&uid=${getMyUid()}&token=${getMyToken()}&unLiveId=${unLiveId}&version=${
                    AppUtil.getVersionName(
                        FloatingApplication.getInstance()
                    )
                }&app=miyin"
                else "$url?uid=${getMyUid()}&token=${getMyToken()}&unLiveId=${unLiveId}&version=${
                    AppUtil.getVersionName(
                        FloatingApplication.getInstance()
                    )
                }&app=miyin"
            } else {
                if (url.contains("?")) "$url&uid=${getMyUid()}&token=${getMyToken()}&version=${
                    AppUtil.getVersionName(
                        FloatingApplication.getInstance()
                    )
                }&app=miyin"
                else "$url?uid=${getMyUid()}&token=${getMyToken()}&version=${
                    AppUtil.getVersionName(
                        FloatingApplication.getInstance()
                    )
                }&app=miyin"
            }
        }
        // The query carries the user token, so only the part before it is logged
        Log.e("AnchorUserMoreWebLayout", "url=${url.substringBefore("?")}")
        Log.e(TAG, "url = ${url.substringBefore("?")}")
        // Loads the final URL; the page's tool taps come back through shouldOverrideUrlLoading and
        // the host's routing.
        webView?.loadUrl(url)
    }

    /**
     * Sets up a transparent, non-zooming, single-column web view without caching, and installs the
     * navigation and download handlers.
     */
    private fun initWidget() {
        webView?.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent))
        webView?.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
        webView?.overScrollMode = View.OVER_SCROLL_NEVER
        webView?.setScrollbarFadingEnabled(true)
        webView?.isVerticalScrollBarEnabled = false
        val webSettings = webView?.settings
        webSettings?.javaScriptEnabled = true // 设置支持Javascript
        webSettings?.builtInZoomControls = false // 是否显示缩放按钮，默认false
        webSettings?.setSupportZoom(false) // 若为false，则该WebView不可缩放
        webSettings?.displayZoomControls = false // 隐藏原生的缩放控件
        webSettings?.domStorageEnabled = true   //打开本地缓存提供JS调用
        webSettings?.useWideViewPort = true     //将图片调整到适合webView的大小
        webSettings?.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        webSettings?.loadWithOverviewMode = true// 缩放至屏幕的大小
        webSettings?.cacheMode = WebSettings.LOAD_NO_CACHE //不使用缓存
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // With this mode, an https page cannot load http subresources.
            webSettings?.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW//For the WebView on Lollipop.
        }
        webView?.webViewClient = object : WebViewClient() {
            // Returning true on every path means the WebView never navigates by itself; each URL
            // is routed here. Links with the popolive prefix go to PageRouter, other non-http
            // schemes go to an external ACTION_VIEW intent, and http or https links are loaded
            // again in this view. The "http" prefix also matches "https".
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                if (url.startsWith("popolive")){
                    PageRouter.jump(fragmentActivity, url)
                } else if (!url.startsWith("http")) {
                    try {
                        val intent = Intent()
                        intent.action = Intent.ACTION_VIEW
                        val uri = Uri.parse(url)
                        intent.data = uri
                        // If no activity can handle the scheme, startActivity throws and the
                        // exception is only printed.
                        fragmentActivity?.startActivity(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    Log.e(TAG, "shouldOverrideUrlLoading -> url = $url")
                    view.loadUrl(url)
                }
                return true
            }

            override fun onPageFinished(view: WebView, url: String) {

            }

            // Only logs the failure; the page is left as it is, and no retry or fallback happens.
            override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
                super.onReceivedError(view, errorCode, description, failingUrl)
                Log.e("chrome", "errorCode=$errorCode" + "description=$description" + "failingUrl" + failingUrl)
            }

            // SSL验证
            override fun onReceivedSslError(
                view: WebView,
                handler: SslErrorHandler,
                error: SslError
            ) {
                // Uses the default WebViewClient handling, which cancels the load on an SSL error.
                super.onReceivedSslError(view, handler, error)
            }

        }
        //实现文件下载
        webView?.setDownloadListener(MyWebViewDownLoadListener())
    }

    /**
     * Called from the confirm button of the purchase prompt. On success with data, the listener
     * receives the wish list, the dialog closes and the panel hides. The success toast appears
     * even when no listener or no data is present. F_BALANCE only closes the dialog without a
     * toast, and any other failure shows the server message.
     */
    private fun buyWishList(dialog: CommDialog?) {
        fragmentActivity?.let { fragmentActivity ->
            mLiveViewModel?.buyWishList()?.observe(fragmentActivity) {
                if (it.succeed()) {
                    if (moreOnClickListener != null && it.data != null) {
                        moreOnClickListener?.wishListClick(it.data)
                        dialog?.dismiss()
                        visibility = View.GONE
                    }
                    FloatingApplication.getInstance().showLongToast(it.msg)
                } else if (ResponseCode.F_BALANCE == it.code) {
                    dialog?.dismiss()
                } else {
                    FloatingApplication.getInstance().showToast(it.msg)
                }
            }
        }
    }

    /**
     * Same flow as buyWishList, but the listener is notified only when the response's list is
     * non-null, and the list itself is what gets passed on.
     */
    private fun buyFaceEffect(dialog: CommDialog?) {
        fragmentActivity?.let { fragmentActivity ->
            mLiveViewModel?.buyFaceEffect()?.observe(fragmentActivity) {
                if (it.succeed()) {
                    if (moreOnClickListener != null && it.data != null && it.data!!.list != null) {
                        setFaceEffectStatus(1)
                        it.data?.list?.let { it1 -> moreOnClickListener?.faceEffectClick(it1) }
                        dialog?.dismiss()
                        visibility = View.GONE
                    }
                    FloatingApplication.getInstance().showLongToast(it.msg)
                } else if (ResponseCode.F_BALANCE == it.code) {
                    dialog?.dismiss()
                } else {
                    FloatingApplication.getInstance().showToast(it.msg)
                }
            }
        }
    }

    /**
     * On success, hands the wish list to the listener and hides the panel. F_NOT_TO_STANDARD opens
     * a confirm dialog whose positive action calls buyWishList. Any other failure code is ignored,
     * with no toast.
     */
    private fun listAnchorWish() {
        fragmentActivity?.let { fragmentActivity ->
            mLiveViewModel?.listAnchorWish()?.observe(fragmentActivity) {
                if (it.succeed()) {
                    moreOnClickListener?.wishListClick(it.data)
                    visibility = View.GONE
                } else if (it.code == ResponseCode.F_NOT_TO_STANDARD) {
                    // 心愿礼物判断余额
                    if (commDialog == null) {
                        // The dialog is created once and kept in the field, so repeated taps reuse
                        // the same instance.
                        commDialog = CommDialog(fragmentActivity)
                    }
                    commDialog?.let { dialog ->
                        dialog.showDialogComm(
                            { buyWishList(commDialog) },
                            it.msg,
                            null, fragmentActivity.resources.getString(R.string.cancel), fragmentActivity.resources.getString(R.string.sure_pay), fragmentActivity.resources.getString(R.string.remind)
                        )
                    }
                }
            }
        }
    }

    /**
     * showDialog false (construction) only records the status. showDialog true (the "myotee" tool)
     * forwards the effect list and hides the panel on success, or offers a purchase on failure.
     */
    private fun getFaceEffect(showDialog: Boolean) {
        fragmentActivity?.let { fragmentActivity ->
            mLiveViewModel?.getFaceEffect()?.observe(fragmentActivity) {
                if (it.succeed()) {
                    setFaceEffectStatus(1)
                    if (showDialog) {
                        moreOnClickListener?.faceEffectClick(it.data.list)
                        visibility = View.GONE
                    }
                } else {
                    setFaceEffectStatus(0)
                    if (showDialog) {
                        // Only the F_NOT_TO_STANDARD code brings up the buy prompt; other failure
                        // codes skip it.
                        if (it.code == ResponseCode.F_NOT_TO_STANDARD) {
                            if (commDialog == null) {
                                commDialog = CommDialog(fragmentActivity)
                            }
                            commDialog?.let { dialog ->
                                dialog.showDialogComm(
                                    { buyFaceEffect(commDialog) },
                                    it.msg,
                                    null,this.fragmentActivity?.resources?.getString(R.string.cancel), this.fragmentActivity?.resources?.getString(R.string.sure_pay), this.fragmentActivity?.resources?.getString(R.string.remind)
                                )
                            }
                        }
                        // Called on every failure while showDialog is true, including the case
                        // where the purchase prompt was just shown.
                        moreOnClickListener?.closeEffectClick()
                    }
                }
            }
        }
    }

    private fun setFlashClick(VISIBLE: Int) {
        //todo
    }

    private fun setMountClick(i: Int) {
        //todo
    }

    private fun setFlipClick(INVISIBLE: Int) {
        //todo
    }

    private fun setMirrorStatus(mirror: Boolean) {
        //todo
    }

    /**
     * Implemented by the host and set via setMoreOnClickListener; the panel calls these in
     * response to web tool taps and server results.
     */
    interface MoreOnClickListener {
        fun beautyClick()
        fun flashClick(b: Boolean)
        fun cameraClick()
        fun mountClick(i: Int)
        fun liveFramesClick(cuteFacelist: List<CuteFaceResourceList>)
        fun netControlClick()
        fun closeEffectClick()
        fun wishListClick(wishListSetList: WishListInfo.WishListSetList)
        fun lianMaiClick()
        fun shareClick()
        fun taskClick()
        fun mirrorClick()
        fun faceEffectClick(list: List<FaceEffectListInfo.FaceEffectInfo>)
        fun fontClick()
    }

    /**
     * 获取当前注册用户
     *
     * @return 返回User对象
     */
    private fun getUser(): User? {
        // Checks the in-memory UserManager first and falls back to UserRepo. A loaded user is
        // stored back so later calls skip the repository, and null is returned when neither source
        // has a user.
        var user = UserManager.getInstance().user
        if (user == null) {
            user = UserRepo().load()
            if (user != null) {
                UserManager.getInstance().setUser(user)
            }
        }
        return user
    }

    private fun getMyUid(): Long {
        // Falls back to 0 when there is no user, so the URL then carries uid=0.
        return getUser()?.uid ?: 0
    }

    /**
     * With no user, an empty token is appended to the URL.
     */
    private fun getMyToken(): String {
        val user = getUser()
        return if (user != null) {
            user.token
        } else {
            ""
        }
    }

    /**
     * Asks the server whether a background may be set. On success, it passes the application's
     * preloaded background list to the listener, but only when the list is non-empty. On failure,
     * it shows the server message as a toast.
     */
    private fun getLiveFrames() {
        fragmentActivity?.let { fragmentActivity ->
            mLiveViewModel?.canSetBackground()?.observe(fragmentActivity) {
                if (it.succeed()) {
                    val preloadResource: PreloadResource? =
                        FloatingApplication.getInstance().preloadResource
                    preloadResource?.let { preloadResource ->
                        if (moreOnClickListener != null && preloadResource.liveBackgroundResourceList != null && preloadResource.liveBackgroundResourceList!!.size > 0) {
                            moreOnClickListener?.liveFramesClick(preloadResource.liveBackgroundResourceList!!)
                        }
                    }
                } else {
                    ToastUtil.showToast(context, it.msg, false)
                }
            }
        }
    }

    /**
     * Any click bound on the web view hides the whole panel.
     */
    @OnClick(R.id.live_web_view)
    fun onViewClicked(view: View) {
        visibility = View.GONE
    }

    /**
     * Tool names not listed below are ignored. What state means depends on the branch.
     */
    fun handlePageRouterClick(tooltype: String, state: Int) {
        Log.e("PageRouterAnchorDialog", "tooltype" + tooltype + " state" + state)
        when (tooltype) {
            "flashlamp" -> {
                // A state of 1 turns the flash on; any other value turns it off.
                moreOnClickListener?.flashClick(state == 1)
            }

            "trickery", "wish_list" -> {
                // Both tool names open the same wish-list flow.
                listAnchorWish()
            }

            "consumption_limit" -> {
                (fragmentActivity as AppCompatActivity).showConsumeDialog()
            }

            "task" -> {
                moreOnClickListener?.taskClick()
            }

            "roomfight" -> {
                fragmentActivity.roomFightEntry()
            }

            "beauty" -> {
                moreOnClickListener?.beautyClick()
            }


            "carconfig" -> {
                // Inverts the page's state: state 0 gives mountClick(1), and any other value (for
                // example 1) gives mountClick(0).
                moreOnClickListener?.mountClick(if (state == 0) 1 else 0)
            }

            "livepicture" -> {
                getLiveFrames()
            }

            "net" -> {
                moreOnClickListener?.netControlClick()
            }

            "mike" -> {
                moreOnClickListener?.lianMaiClick()
            }

            "live_share" -> {
                moreOnClickListener?.shareClick()
            }

            "image" -> {
                moreOnClickListener?.mirrorClick()
            }

            "myotee" -> {
                MobAgent.pushClickRoomMaskEntrance(fragmentActivity)
                // Reports the entrance tap, then runs the face effect request with showDialog true
                // so the result reaches the listener.
                getFaceEffect(true)
            }

            "largefont" -> {
                // Without a listener the panel stays visible.
                if (moreOnClickListener != null) {
                    moreOnClickListener?.fontClick()
                    visibility = View.GONE
                }
            }

            "flip" -> {
                // Checks run in priority order: PK blocks switching first, then voice mode, and
                // only after that does a present listener get cameraClick.
                if (mIsPK) {
                    ToastUtil.showToast(R.string.camera_change_tips_pk)
                } else if (mIsVoice) {
                    ToastUtil.showToast(R.string.camera_change_tips_voice)
                } else if (moreOnClickListener != null) {
                    setFlashClick(state)
                    moreOnClickListener?.cameraClick()
                }
            }
        }
    }

    /**
     * Nothing is downloaded in the app: the download URL is handed to an external viewer, and a
     * failure such as a missing handler is logged.
     */
    inner class MyWebViewDownLoadListener : DownloadListener {

        override fun onDownloadStart(
            url: String, userAgent: String, contentDisposition: String,
            mimetype: String, contentLength: Long
        ) {
            try {
                val uri = Uri.parse(url)
                val intent = Intent(Intent.ACTION_VIEW, uri)
                fragmentActivity?.startActivity(intent)
            } catch (e: Exception) {
                Log.e(TAG, "onDownloadStart failed", e)
            }

        }
    }

    /**
     * Selects the extra id added to the page URL in initView: none or tid for LIVE, unRoomId for
     * VOICE, unLiveId for UNION.
     */
    enum class Type {
        LIVE, VOICE, UNION
    }

    fun getToolState(type: String, state: Int) {
        if (webView == null) return
        // A javascript: URL runs getToolState in the current page without navigating. Type and
        // state are placed inside single quotes, so getToolState("net", 1) yields
        // javascript:getToolState('net','1').
        val jsMethodUrl = "javascript:getToolState('$type','$state')"
        Log.e(TAG, "url = $jsMethodUrl")
        webView?.loadUrl(jsMethodUrl)
        Log.e("PageRouter", "getToolState:type=$type state=$state jsMethodUrl=$jsMethodUrl")
    }

    /**
     * Loads the URL as given, without the uid, token and version parameters that initView adds.
     */
    fun loadUrl(url: String?) {
        if (webView != null) {
            Log.e(TAG, "url = $url")
            webView?.loadUrl(url)
        }
    }
}
