/*
 * Supplies a new UserViewModel on every invoke, through one shared INSTANCE usable as a
 * no-argument Function0, for example as a lazy initializer.
 */
package os.imlive.miyin.ui.me.setting.activity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import os.imlive.miyin.vm.UserViewModel;

public final class UserViewModelInitializer extends Lambda<UserViewModel> implements Function0<UserViewModel> {
    public static final UserViewModelInitializer INSTANCE = new UserViewModelInitializer();

    public UserViewModelInitializer() {
        // The 0 passed up is the function's arity.
        super(0);
    }

    @Override
    public final UserViewModel invoke() {
        return new UserViewModel();
    }
}
