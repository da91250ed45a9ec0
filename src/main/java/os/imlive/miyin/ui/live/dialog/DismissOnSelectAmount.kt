/*
 * Amount selection callback that ignores the amount and description and dismisses the dialog.
 */
package os.imlive.miyin.ui.live.dialog

import lib.dialog.core.CommonDialog

internal object DismissOnSelectAmount : (CommonDialog, Int, String) -> Unit {
    override fun invoke(dialog: CommonDialog, amount: Int, desc: String) {
        dialog.dismiss()
    }
}
