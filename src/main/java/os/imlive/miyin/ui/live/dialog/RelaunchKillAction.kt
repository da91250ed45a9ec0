package os.imlive.miyin.ui.live.dialog

import com.taobao.sophix.SophixManager
import com.blankj.utilcode.util.AppUtils

object RelaunchKillAction : () -> Unit {
    override fun invoke() {
        AppUtils.relaunchApp()
        // The process kill runs only after AppUtils.relaunchApp() has returned.
        SophixManager.getInstance().killProcessSafely()
    }
}
