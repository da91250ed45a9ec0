/*
 * Dialog callback that just dismisses the dialog it is given.
 */
package os.imlive.miyin.ui.live.dialog

import lib.dialog.core.CommonDialog

internal object DismissSelectAmountSheet : (CommonDialog) -> Unit {
    override fun invoke(dialog: CommonDialog) {
        dialog.dismiss()
    }
}
