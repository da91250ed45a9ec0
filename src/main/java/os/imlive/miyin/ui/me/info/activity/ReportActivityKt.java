/*
 * Starts the report screen from an activity or a fragment and passes the given key-value pairs
 * into the launching intent as extras, through IntentExtras.
 */
package os.imlive.miyin.ui.me.info.activity;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.Arrays;

import kotlin.Pair;

import app.intent.extras.IntentExtras;

public final class ReportActivityKt {
    public static final void goReport(FragmentActivity activity, Pair<String, ? extends Object>... params) {
        Intent intent = new Intent(activity, ReportActivity.class);
        IntentExtras.putExtras(intent, Arrays.copyOf(params, params.length));
        activity.startActivity(intent);
    }

    /**
     * Takes the host activity from the fragment first. When the fragment is detached and
     * getActivity returns null, nothing is launched and no error is raised.
     */
    public static final void goReport(Fragment fragment, Pair<String, ? extends Object>... params) {
        Pair[] copiedParams = Arrays.copyOf(params, params.length);
        Activity activity = fragment.getActivity();
        if (activity != null) {
            Intent intent = new Intent(activity, ReportActivity.class);
            IntentExtras.putExtras(intent, (Pair<String, ? extends Object>[]) Arrays.copyOf(copiedParams, copiedParams.length));
            activity.startActivity(intent);
        }
    }
}
