/*
 * When invoked, it returns the activity's default ViewModelProvider.Factory, for callers that take
 * a function producing a factory.
 */
package os.imlive.miyin.ui.live.dialog

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class RechargeFactoryProvider(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory =
        activity.defaultViewModelProviderFactory
}
