/*
 * Tracks how long the app is in the foreground and, when the youth flag in preferences is on,
 * calls a registered callback once 40 minutes of use have built up. start() counts started
 * activities and calls onAppForegrounded on the first start and onAppBackgrounded on the last
 * stop. Foregrounding stamps the start time, and backgrounding adds the elapsed time to the
 * running total and cancels pending posts. postWhenYouth schedules the callback on the main-thread
 * handler, which is shared by every method that cancels work.
 */
package os.imlive.miyin.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import os.imlive.miyin.FloatingApplication
import os.imlive.miyin.data.repository.UserInfoSharedPreferences
import os.imlive.miyin.ui.MainActivity
import os.imlive.miyin.ui.SplashActivity
import os.imlive.miyin.util.LogUtil

object StatisticalObserver : LifecycleObserver {

    /**
     * 40 minutes in milliseconds, that is 2,400,000.
     */
    private const val Duration = 40 * 60 * 1000L

    val TAG = "StatisticalObserver"

    val UTIL_HANDLER: Handler = Handler(Looper.getMainLooper())

    private var time: Long = 0L
    /**
     * Milliseconds used in finished foreground sessions since the last reset; the session now
     * running is not included.
     */
    private var _count: Long = 0L
    val count: Long get() = _count
    val duration: Long get() = Duration
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onAppBackgrounded() {
        // A zero start time means stop() cleared the timer, so nothing is added.
        if (time != 0L) {
            _count += System.currentTimeMillis() - time
        }
        LogUtil.d(TAG, "进后台 已使用时长:$_count")
        // Passing null removes every pending callback on this shared handler, including the youth
        // timer.
        UTIL_HANDLER.removeCallbacksAndMessages(null)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onAppForegrounded() {
        reset(true)
        LogUtil.d(TAG, "进前台 $time")
    }

    var predicate: ((Long) -> Unit)? = null
    fun register(p: (Long) -> Unit) {
        predicate = p
    }

    var isYouth = false
    /**
     * Reached from the foreground with MainActivity or SplashActivity on top, or called directly
     * from elsewhere, it schedules the youth check; foregrounding onto any other activity only
     * restarts the clock.
     */
    fun reset(fromForeground: Boolean = false) {
        time = System.currentTimeMillis()
        when (val activity = FloatingApplication.getInstance().activity) {
            is MainActivity, is SplashActivity -> {
                postWhenYouth()
                return
            }
        }
        if (!fromForeground) {
            postWhenYouth()
        }
    }

    fun stop() {
        _count = 0
        time = 0
        UTIL_HANDLER.removeCallbacksAndMessages(null)
    }

    private fun postWhenYouth() {
        isYouth =
            UserInfoSharedPreferences.getAppInfoBoolean(null, UserInfoSharedPreferences.IS_YOUTH, false)
        if (isYouth) {
            UTIL_HANDLER.removeCallbacksAndMessages(null)
            // Delay is whatever is left of 40 minutes: with 10 minutes counted, it fires after 30.
            // When it fires, it passes the total and restarts counting from zero.
            UTIL_HANDLER.postDelayed({
                predicate?.invoke(_count)
                time = System.currentTimeMillis()
                _count = 0L
            }, Duration - count)
        }
    }

}

/**
 * Starts the usage-time observer: the app counts as in the foreground while at least one of its
 * activities is started, and StatisticalObserver hears each switch.
 */
fun start() {
    FloatingApplication.getInstance().registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
        // Foreground is counted by started activities, not by the visible one; when A opens B, B
        // starts (2) before A stops (1), so no background event fires.
        private var started = 0

        override fun onActivityStarted(activity: Activity) {
            if (started++ == 0) {
                StatisticalObserver.onAppForegrounded()
            }
        }

        override fun onActivityStopped(activity: Activity) {
            if (--started == 0) {
                StatisticalObserver.onAppBackgrounded()
            }
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    })
}
