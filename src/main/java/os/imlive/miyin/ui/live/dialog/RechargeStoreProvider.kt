/*
 * When invoked, it returns the activity's own ViewModelStore, so ViewModels taken through it live
 * in the activity's scope.
 */
package os.imlive.miyin.ui.live.dialog

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class RechargeStoreProvider(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
