/*
 * Amount selection callback that ignores every argument and does nothing.
 */
package os.imlive.miyin.ui.live.dialog

import lib.dialog.core.CommonDialog

internal object NoopSelectAmount : (CommonDialog, Int, String) -> Unit {
    override fun invoke(dialog: CommonDialog, amount: Int, desc: String) = Unit
}
