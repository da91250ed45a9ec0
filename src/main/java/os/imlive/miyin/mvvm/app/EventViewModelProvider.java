/*
 * A stateless zero-argument function whose invoke fetches the event view model from App.Companion;
 * AppKt hands the shared INSTANCE to a lazy delegate, so invoke runs only on the first
 * getEventViewModel call.
 */
package os.imlive.miyin.mvvm.app;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import os.imlive.miyin.mvvm.app.event.EventViewModel;

public final class EventViewModelProvider extends Lambda<EventViewModel> implements Function0<EventViewModel> {
    public static final EventViewModelProvider INSTANCE = new EventViewModelProvider();

    public EventViewModelProvider() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final EventViewModel invoke() {
        return App.Companion.getEventViewModelInstance();
    }
}
