/*
 * Returns the wrapped activity's ViewModelStore on each call, so ViewModels obtained through it
 * are scoped to that activity.
 */
package os.imlive.miyin.ui.me.info.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.functions.Function0

class UserInfoViewModelStoreProducer(val activity:ComponentActivity):Function0<ViewModelStore> {
	override fun invoke():ViewModelStore = activity.getViewModelStore()
}
