package os.imlive.miyin.ui.live.dialog

import i.e.a.a.f_2

/**
 * Runs only the f_2.a() step and leaves the process running.
 */
object RelaunchCleanupAction : () -> Unit {
    override fun invoke() {
        f_2.a()
    }
}
