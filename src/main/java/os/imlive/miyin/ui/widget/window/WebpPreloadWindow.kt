/*
 * Keeps webp resources preloaded: at most once per 30 minutes it checks for Wi‑Fi and storage
 * permission, then fetches a resource list and starts a download. start compares the current time
 * with a timestamp kept in shared preferences and either goes to the permission step or calls
 * showNext straight away. Every branch of the permission step calls showNext, either directly or
 * from the dialog callbacks, and calls loadWebpRes only when permission is already held or has
 * just been granted. IWindowKt.setShowing is true while the permission dialog waits for an answer.
 */
package os.imlive.miyin.ui.widget.window

import android.Manifest
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import kotlin.math.abs

import os.imlive.miyin.R
import os.imlive.miyin.data.model.WindowInfo
import os.imlive.miyin.data.repository.AppConfigSharedPreferences
import os.imlive.miyin.kt.getString
import os.imlive.miyin.kt.requestPermissionWithoutReason
import os.imlive.miyin.loader.WebpDownLoader
import os.imlive.miyin.ui.widget.dialog.CommDialog
import os.imlive.miyin.util.AppUtil
import os.imlive.miyin.util.PermissionUtils
import os.imlive.miyin.vm.MiscViewModel

/**
 * webp资源预加载
 */
class WebpPreloadWindow : IWindow<WindowInfo> {

    /**
     * Created once per window instance, so later successful fetches do not start a second
     * download.
     */
    private var webpDownLoader: WebpDownLoader? = null
    private var chain: IChain<WindowInfo>? = null
    override fun getChain(): IChain<WindowInfo>? = chain
    override fun setChain(iChain: IChain<WindowInfo>?) {
            chain = iChain
        }

    private var context: AppCompatActivity? = null
    override fun getContext(): AppCompatActivity? = context
    override fun setContext(context: AppCompatActivity?) {
            this.context = context
        }



    override fun start(data: String) {
        context?.let {
            val loadTime = AppConfigSharedPreferences.getAppInfoLong(it, AppConfigSharedPreferences.WEBP_TIME, 0L)

            // abs makes a stored time in the future count as stale too. The limit is 1,800,000 ms:
            // saved 1,200,000 ms ago goes to showNext, saved 1,900,000 ms ago asks again.
            if (loadTime == 0L || abs(System.currentTimeMillis() - loadTime) > 30 * 60 * 1000L) {
                //第一次或则超过30分钟请求
                AppConfigSharedPreferences.setAppInfoLong(it, AppConfigSharedPreferences.WEBP_TIME, System.currentTimeMillis())
                // The timestamp is already saved, so if the device is off Wi‑Fi or the user
                // refuses, the next attempt still waits 30 minutes.
                requestWriteStoragePermission()

            }else{
                showNext()
            }
        }
    }

    override fun getType(): String {
        return "WEBP"
    }

    /**
     * 存储权限
     */
    private fun requestWriteStoragePermission() {
        context?.let {
            if (AppUtil.isWifiNetWork(it)) {
                if (PermissionUtils.hasStoragePermission(it)) {
                    // showNext runs before the load, so the rest of the chain does not wait for
                    // the network.
                    showNext()
                    loadWebpRes()
                } else {
                    CommDialog.Builder(it)
                            .setContent("应用将获取 存储读写 权限用于保存文件资源")
                            .setConfirmBtnText(getString(R.string.make_sure))
                            .setConfirmClickListener({ _ ->
                                it.requestPermissionWithoutReason(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)) { isGranted ->
                                    IWindowKt.setShowing(false)
                                    showNext()
                                    if (isGranted) {
                                        loadWebpRes()
                                    }
                                }
                            })
                            .setCancelClickListener({
                                IWindowKt.setShowing(false)
                                showNext()
                            })
                            .build()
                    // Set after the dialog is built and reset to false in both the confirm and
                    // cancel callbacks.
                    IWindowKt.setShowing(true)
                }
            } else {
                showNext()
            }
        }
    }

    fun loadWebpRes() {
        context?.let {
            // The ViewModel is scoped to the activity, so other users of MiscViewModel on that
            // activity share it.
            val miscViewModel = ViewModelProvider(it).get(MiscViewModel::class.java)
            // Wi‑Fi is checked again because the permission dialog may have stayed open while the
            // network changed.
            if (AppUtil.isWifiNetWork(it)) {
                miscViewModel.fetchWebpRes().observe(it, Observer { data ->
                    if (data.succeed()) {
                        // GlobalScope keeps the download going after the activity is gone.
                        GlobalScope.launch {
                            if (webpDownLoader == null) {
                                webpDownLoader = WebpDownLoader()
                                webpDownLoader?.download(data?.data)
                            }
                        }
                        // A new lifecycle observer is added on each successful emission, and each
                        // one calls judgeSize on every resume.
                        it.lifecycle.addObserver(object : DefaultLifecycleObserver {
                            override fun onResume(owner: LifecycleOwner) {
                                webpDownLoader?.judgeSize()
                            }
                        })
                    }
                })
            }
        }
    }
}
