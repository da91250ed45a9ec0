// Stand-in for lib.dialog.core.scope.BaseDialogScope (a renamed-package dialog helper no registry serves), written
// from the app's calls: the scope a dialog's content is set up in, which gives the activity showing it.
package lib.dialog.core.scope

import android.app.Activity

open class BaseDialogScope(val activity: Activity)
