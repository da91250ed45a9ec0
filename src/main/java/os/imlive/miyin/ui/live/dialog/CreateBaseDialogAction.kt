/*
 * A dialog creation callback that does nothing with the dialog.
 */
package os.imlive.miyin.ui.live.dialog

import lib.dialog.core.CommonDialog

internal object CreateBaseDialogAction : (CommonDialog) -> Unit {
    override fun invoke(dialog: CommonDialog) = Unit
}
