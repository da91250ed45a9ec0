/*
 * Amount selection callback that keeps the dialog open and toasts a choose-an-amount prompt.
 */
package os.imlive.miyin.ui.live.dialog

import lib.dialog.core.CommonDialog
import os.imlive.miyin.kt.toast

internal object SelectAmountRequired : (CommonDialog, Int, String) -> Unit {
    override fun invoke(dialog: CommonDialog, amount: Int, desc: String) {
        "请选择金额".toast()
    }
}
