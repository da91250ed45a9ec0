/*
 * Returns the given activity's default ViewModel factory when invoked. ViewModelLazy calls it on
 * first access, and super(0) declares a function that takes no arguments.
 */
package os.imlive.miyin.ui.live.activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FactoryProducer extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    public final ComponentActivity activity;

    @Override
    public final ViewModelProvider.Factory invoke() {
        return this.activity.getDefaultViewModelProviderFactory();
    }

    public FactoryProducer(ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }
}
