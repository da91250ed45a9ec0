package os.imlive.miyin.ui.me.info.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.functions.Function0

/**
 * Hands back the activity's default view model factory whenever invoked.
 */
class UserInfoActivityFactory5(val activity:ComponentActivity):Function0<ViewModelProvider.Factory> {
	override fun invoke():ViewModelProvider.Factory = activity.getDefaultViewModelProviderFactory()
}
