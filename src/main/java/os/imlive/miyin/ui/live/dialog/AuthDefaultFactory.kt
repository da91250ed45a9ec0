/*
 * Supplies the activity's default ViewModelProvider.Factory as a function value, read on each
 * invocation.
 */
package os.imlive.miyin.ui.live.dialog

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal class AuthDefaultFactory(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
