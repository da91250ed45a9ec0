package os.imlive.miyin.ui.live.dialog

import com.blankj.utilcode.util.AppUtils

/**
 * Runs only the AppUtils.relaunchApp() step and leaves the process running.
 */
object RelaunchCleanupAction : () -> Unit {
    override fun invoke() {
        AppUtils.relaunchApp()
    }
}
