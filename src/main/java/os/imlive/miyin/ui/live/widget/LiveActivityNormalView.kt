/*
 * Shows a live-room activity banner: assigning base parses its type-1 extData, loads two images
 * and a web page, then expands the content panel once. Tapping the top bar scales the panel open
 * from its top edge and starts a countdown when the open animation ends. When the countdown ends,
 * the panel scales shut and is hidden. canClick gates this cycle so taps are ignored until the
 * previous shrink has finished, and time holds the countdown used by later taps. Detaching cancels
 * the countdown and destroys the web view.
 */
package os.imlive.miyin.ui.live.widget

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.webkit.WebSettings
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import app.image.GlideLoader

import os.imlive.miyin.R
import os.imlive.miyin.data.im.payload.live.ActivityNormalBase
import os.imlive.miyin.data.im.payload.live.ActivityNormalType1
import os.imlive.miyin.kt.countDownCoroutines
import os.imlive.miyin.kt.dp
import os.imlive.miyin.ui.PageRouter
import os.imlive.miyin.ui.base.BaseActivity
import os.imlive.miyin.ui.js.JsAndroid
import os.imlive.miyin.ui.widget.RoundWebView
import os.imlive.miyin.util.LogUtil
import kotlinx.coroutines.Job

class LiveActivityNormalView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The hosting context must be a BaseActivity. initWebView reads this during construction, so
     * any other context fails with a ClassCastException there.
     */
    private val mContext  by lazy { context as BaseActivity }

    private val llTop   by lazy { findViewById<ConstraintLayout>(R.id.ll_top) }
    private val imvContent   by lazy { findViewById<ImageView>(R.id.imv_content) }
    private val imvAbout   by lazy { findViewById<ImageView>(R.id.imv_about) }
    private val button   by lazy { findViewById<LinearLayout>(R.id.button) }
    private val webView  by lazy { findViewById<RoundWebView>(R.id.web_view) }
    private val llContent  by lazy { findViewById<LinearLayout>(R.id.ll_content) }

    /**
     * False from a tap until the shrink animation ends, so repeated taps during an open cycle do
     * nothing.
     */
    var canClick=true
    /**
     * Countdown applied to taps after the first expansion, replaced by timeOut in initSrt.
     */
    var time:Int?=3
    private var countDownJob: Job? = null

    init {
        inflate(context, R.layout.view_live_activity_normal, this)
        initMotionLayout()
        initWebView()
    }

    private fun initMotionLayout() {
        llTop?.setOnClickListener {
            if (!canClick){
                return@setOnClickListener
            }
            canClick=false
            startExtendAnimationContent()
        }
    }
    var webUrl=""
    private fun initWebView() {
        webView?.setRadius(0f, 0f,dp(5).toFloat(), dp(5).toFloat())
        val webSettings: WebSettings? = webView?.settings
        webSettings?.javaScriptEnabled = true
        webSettings?.builtInZoomControls = false
        webSettings?.setSupportZoom(false)
        webSettings?.displayZoomControls = false
        webSettings?.domStorageEnabled = true
        webSettings?.useWideViewPort = true
        webSettings?.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        webSettings?.loadWithOverviewMode = true
        webSettings?.databaseEnabled = true

        webSettings?.setAppCacheEnabled(true)

        // 缓存模式
        webSettings?.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
        webSettings?.setAllowContentAccess(true)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings?.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        }
        // Exposes a JsAndroid bound to the host activity to page scripts under the name JsAndroid.
        webView?.addJavascriptInterface(JsAndroid(mContext), "JsAndroid")
    }
    /**
     * Each assignment re-parses the data and restarts the flow. A null value or a type other than
     * 1 leaves the view unchanged.
     */
    var base: ActivityNormalBase? = null
        set(value) {
            field = value
            printExtData()
        }


    private fun printExtData() {
        this.base?.apply {
            if (type == 1) {
                // Gson throws JsonSyntaxException when extData is malformed JSON.
                val normal= Gson().fromJson<ActivityNormalType1>(extData,object : TypeToken<ActivityNormalType1>(){}.type)
                    // Given initSrt's parameter order, iconUrl loads into the small image, bgUrl
                    // into the large image, and actUrl becomes the small image's click target.
                    initSrt(normal.webUrl,normal.iconUrl,normal.bgUrl,normal.actUrl,normal.timeOut)
                startAnimation(normal.firstTimeOut)
                LogUtil.e(normal.actUrl)
            }
        }
    }

    fun initSrt(webUrl:String,iconBackground:String,background:String,iconUrl:String,timeOut:Int){
        this.webUrl=webUrl
        time=timeOut
        GlideLoader.loadWithPlaceholder(mContext,iconBackground, imvAbout)
        GlideLoader.loadWithPlaceholder(mContext,background, imvContent)
        imvAbout?.setOnClickListener {
            PageRouter.jump(mContext,iconUrl)
        }
        webView?.loadUrl(webUrl)
    }
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        destroy()
    }


    fun destroy(){
        // Cancelling the job keeps a pending shrink from running after the view is detached.
        countDownJob?.cancel()
        countDownJob = null
        button?.clearAnimation()
        webView?.stopLoading()
        webView?.destroy()
    }

    // Expands once using firstTimeOut as the countdown, then restores the regular time
    fun startAnimation(firstTimeOut:Int){
        val temp=time
        time=firstTimeOut
        // performClick runs the listener synchronously, so startExtendAnimationContent captures
        // firstTimeOut before time is restored. If canClick is already false, the tap is dropped
        // and nothing expands.
        llTop?.performClick()
        time=temp

    }

    fun startExtendAnimationContent(){
        // Y scales from 0 to 1 about the view's top edge while X stays at 1, so the panel unrolls
        // downward over 300 ms.
        val animation = ScaleAnimation(
            1.0f,
            1.0f,
            0.0f,
            1.0f,
            Animation.RELATIVE_TO_SELF,
            0.0f,
            Animation.RELATIVE_TO_SELF,
            0.0f
        )
        animation.duration = 300

        button?.startAnimation(animation)

        // Captured now, since time may be restored before the animation ends
        val countDownTime = time

        animation.setAnimationListener(object :Animation.AnimationListener{
            override fun onAnimationStart(animation: Animation) {
                button?.visibility=VISIBLE
            }

            override fun onAnimationEnd(animation: Animation) {
                // A null time never starts a countdown, so the panel stays open and canClick stays
                // false.
                countDownTime?.apply {
                    countDownJob = countDownCoroutines(mContext.lifecycleScope){
                        startShrinkAnimationContent()
                    }
                }

            }

            override fun onAnimationRepeat(animation: Animation) {
            }

        })

    }
    fun startShrinkAnimationContent(){
        // Mirror of the expand animation: height goes from 1 to 0 toward the top edge.
        val animation = ScaleAnimation(
            1.0f,
            1.0f,
            1.0f,
            0.0f,
            Animation.RELATIVE_TO_SELF,
            0.0f,
            Animation.RELATIVE_TO_SELF,
            0.0f
        )
        animation.duration = 300

        button?.startAnimation(animation)
        animation.setAnimationListener(object :Animation.AnimationListener{
            override fun onAnimationStart(animation: Animation) {}

            override fun onAnimationEnd(animation: Animation) {
                // The panel is hidden only after the shrink finishes, and only then are taps
                // accepted again.
                button?.visibility=GONE
                canClick=true
            }

            override fun onAnimationRepeat(animation: Animation) {
            }

        })
    }
}
