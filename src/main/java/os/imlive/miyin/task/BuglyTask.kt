/*
 * Installs the app's CrashHandler first and then starts Bugly crash reporting. The Bugly app ID
 * depends on the Android version, and reports are tagged with the WalleUtil channel.
 */
package os.imlive.miyin.task

import android.os.Build
import com.tencent.bugly.crashreport.CrashReport
import launchstarter.task.Task
import os.imlive.miyin.FloatingApplication
import os.imlive.miyin.config.AppConfig
import os.imlive.miyin.secure.CrashHandler
import os.imlive.miyin.util.WalleUtil

class BuglyTask : Task() {

    override fun run() {
        CrashHandler.getInstance().init(FloatingApplication.getInstance())
        // API 26 (Android O) and newer use NEW_BUGLY_APP_ID; older devices use BUGLY_APP_ID.
        val appId: String =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) AppConfig.NEW_BUGLY_APP_ID else AppConfig.BUGLY_APP_ID
        CrashReport.initCrashReport(FloatingApplication.getInstance(), appId, false)
        CrashReport.setAppChannel(
            FloatingApplication.getInstance(),
            WalleUtil.get(defaultChannel = AppConfig.UMENG_CHANNEL)
        )
    }

}
