/*
 * Wraps one action, finishing the activity that a SayHiFragmentBase captured in onCreate, as a
 * no-argument Kotlin function so it can be passed to ExtKt.activityValid.
 */
package os.imlive.miyin.ui.msg.fragment;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActivityFinisher extends Lambda implements Function0 {
    public final SayHiFragmentBase owner;

    @Override
    public Object invoke() {
        this.doInvoke();
        return Unit.INSTANCE;
    }

    public final void doInvoke() {
        Activity activity = owner.fragmentActivity;
        // Relies on owner.fragmentActivity, which is only set in the owner's onCreate.
        activity.finish();
    }

    public ActivityFinisher(SayHiFragmentBase owner) {
        super(0);
        this.owner = owner;
    }
}
