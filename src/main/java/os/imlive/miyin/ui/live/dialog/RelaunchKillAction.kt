package os.imlive.miyin.ui.live.dialog

import com.taobao.sophix.SophixManager
import i.e.a.a.f_2

object RelaunchKillAction : () -> Unit {
    override fun invoke() {
        f_2.a()
        // The process kill runs only after f_2.a() has returned.
        SophixManager.getInstance().killProcessSafely()
    }
}
