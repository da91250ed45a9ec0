/*
 * Supplies the activity's ViewModelStore as a function value, read on each invocation.
 */
package os.imlive.miyin.ui.live.dialog

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class AuthViewModelStore(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
