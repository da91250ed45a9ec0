/*
 * A stateless zero-argument function whose invoke fetches the app view model from App.Companion;
 * AppKt hands the shared INSTANCE to a lazy delegate, so invoke runs only on the first
 * getAppViewModel call.
 */
package os.imlive.miyin.mvvm.app;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import os.imlive.miyin.mvvm.app.event.AppViewModel;

public final class AppViewModelProvider extends Lambda<AppViewModel> implements Function0<AppViewModel> {
    public static final AppViewModelProvider INSTANCE = new AppViewModelProvider();

    public AppViewModelProvider() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final AppViewModel invoke() {
        return App.Companion.getAppViewModelInstance();
    }
}
