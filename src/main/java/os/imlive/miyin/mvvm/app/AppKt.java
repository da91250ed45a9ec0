/*
 * Exposes two shared view models through Kotlin lazy delegates: the first call to each getter runs
 * its provider once and caches the result, and every later call returns that same cached instance.
 */
package os.imlive.miyin.mvvm.app;

import kotlin.Lazy;
import kotlin.LazyKt;

import os.imlive.miyin.mvvm.app.event.AppViewModel;
import os.imlive.miyin.mvvm.app.event.EventViewModel;

public final class AppKt {
    public static final Lazy appViewModel$delegate = LazyKt.lazy(AppViewModelProvider.INSTANCE);
    public static final Lazy eventViewModel$delegate = LazyKt.lazy(EventViewModelProvider.INSTANCE);

    public static final AppViewModel getAppViewModel() {
        return (AppViewModel) appViewModel$delegate.getValue();
    }

    public static final EventViewModel getEventViewModel() {
        return (EventViewModel) eventViewModel$delegate.getValue();
    }
}
