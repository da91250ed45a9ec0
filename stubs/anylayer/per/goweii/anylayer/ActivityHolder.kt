// Stand-in for AnyLayer 4.x (per.goweii.anylayer): ActivityHolder, which keeps the application and the resumed activity.
package per.goweii.anylayer

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference

object ActivityHolder {

    private var application: Application? = null
    private val activities = ArrayList<WeakReference<Activity>>()

    /** Starts following the application's activities. */
    @JvmStatic
    fun init(app: Application) {
        if (application === app) return
        application = app
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = add(activity)
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) = add(activity)
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {
                activities.removeAll { it.get() == null || it.get() === activity }
            }
        })
    }

    private fun add(activity: Activity) {
        activities.removeAll { it.get() == null || it.get() === activity }
        activities.add(WeakReference(activity))
    }

    @JvmStatic
    fun getApplication(): Application =
        application ?: throw IllegalStateException("ActivityHolder.init(application) was not called")

    /** The most recently created or resumed activity that is still alive. */
    @JvmStatic
    val currentActivity: Activity?
        get() = activities.lastOrNull { it.get()?.isFinishing == false }?.get()
}
