/*
 * Handles a parsed VersionInfo for VersionWindow. If an event recommend URL is present it first
 * opens the alpha web dialog, then it either shows the update dialog or advances the window chain.
 * The untyped invoke casts its argument and forwards to the typed invoke, returning Unit as a
 * Kotlin one-argument function must.
 */
package os.imlive.miyin.ui.widget.window;

import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import os.imlive.miyin.data.model.VersionInfo;
import os.imlive.miyin.ui.live.dialog.LiveAlphaWebViewDialog;

public final class VersionCheckCallback extends Lambda implements Function1 {
    public VersionCheckCallback(AppCompatActivity activity, VersionWindow window) {
        // The arity passed to Lambda is one, matching the single VersionInfo argument.
        super(1);

        this.activity = activity;
        this.window = window;
    }

    @Override
    public Object invoke(Object value) {
        this.invoke((VersionInfo) value);
        return Unit.INSTANCE;
    }

    public final void invoke(VersionInfo it) {
        if (!TextUtils.isEmpty(it.getEventRecommendUrl())) {
            LiveAlphaWebViewDialog.newInstance(it.getEventRecommendUrl()).show(activity.getSupportFragmentManager(), "liveAlphaWebViewDialog");
        }

        // The web dialog and the update decision are independent, so both can happen on one call.
        if (it.isUpdate()) {
            window.showVersionDialog(it);
        } else {
            window.showNext();
        }
    }

    public final AppCompatActivity activity;
    public final VersionWindow window;
}
