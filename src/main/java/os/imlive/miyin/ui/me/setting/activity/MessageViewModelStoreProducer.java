/*
 * MessageActivity's ViewModelLazy calls this producer on first access, so the store is fetched
 * from the activity only at that point.
 */
package os.imlive.miyin.ui.me.setting.activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Supplies the activity's ViewModelStore.
public final class MessageViewModelStoreProducer extends Lambda<ViewModelStore>
        implements Function0<ViewModelStore> {
    public final ComponentActivity activity;

    public MessageViewModelStoreProducer(ComponentActivity activity) {
        // Arity 0 matches Function0, so invoke takes no arguments.
        super(0);
        this.activity = activity;
    }

    @Override
    public final ViewModelStore invoke() {
        ViewModelStore viewModelStore = this.activity.getViewModelStore();
        return viewModelStore;
    }
}
