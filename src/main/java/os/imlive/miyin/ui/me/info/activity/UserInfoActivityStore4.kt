package os.imlive.miyin.ui.me.info.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.functions.Function0

/**
 * Supplies the activity's own ViewModelStore, scoping view models to that activity.
 */
class UserInfoActivityStore4(val activity:ComponentActivity):Function0<ViewModelStore> {
	override fun invoke():ViewModelStore = activity.getViewModelStore()
}
