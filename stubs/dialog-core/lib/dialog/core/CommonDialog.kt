// Stand-in for lib.dialog.core.CommonDialog (a renamed-package dialog helper no registry serves), written from the
// app's calls: the dialog handed to the amount-picker callbacks, which they close with dismiss().
package lib.dialog.core

import android.app.Dialog
import android.content.Context

open class CommonDialog(context: Context) : Dialog(context)
