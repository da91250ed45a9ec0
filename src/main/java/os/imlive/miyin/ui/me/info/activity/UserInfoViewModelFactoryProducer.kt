/*
 * Returns the wrapped activity's default ViewModel factory on each call, for use wherever a
 * factory-producing lambda is expected.
 */
package os.imlive.miyin.ui.me.info.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.functions.Function0

class UserInfoViewModelFactoryProducer(val activity:ComponentActivity):Function0<ViewModelProvider.Factory> {
	override fun invoke():ViewModelProvider.Factory = activity.getDefaultViewModelProviderFactory()
}
