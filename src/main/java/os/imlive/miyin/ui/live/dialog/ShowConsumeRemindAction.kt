/*
 * A no-argument callback that does nothing when invoked.
 */
package os.imlive.miyin.ui.live.dialog

internal object ShowConsumeRemindAction : () -> Unit {
    override fun invoke() = Unit
}
