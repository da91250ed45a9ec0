/*
 * Starts DynamicDetailActivity from either an activity or a fragment, writing the given key/value
 * pairs as intent extras through IntentExtras.putExtras.
 */
package os.imlive.miyin.ui.dynamic.activity;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.Arrays;

import kotlin.Pair;

import app.intent.extras.IntentExtras;

public final class DynamicDetailActivityKt {
    public static final void goDynamicDetail(FragmentActivity activity, Pair<String, ? extends Object>... params) {
        Pair<String, ? extends Object>[] pairs = Arrays.copyOf(params, params.length);
        Intent intent = new Intent(activity, DynamicDetailActivity.class);
        IntentExtras.putExtras(intent, Arrays.copyOf(pairs, pairs.length));
        activity.startActivity(intent);
    }

    /**
     * If the fragment is not attached to an activity, nothing is started and the call is silently
     * ignored.
     */
    public static final void goDynamicDetail(Fragment fragment, Pair<String, ? extends Object>... params) {
        Pair<String, ? extends Object>[] pairs = Arrays.copyOf(params, params.length);
        Activity activity = fragment.getActivity();
        if (activity != null) {
            Intent intent = new Intent(activity, DynamicDetailActivity.class);
            IntentExtras.putExtras(intent, Arrays.copyOf(pairs, pairs.length));
            activity.startActivity(intent);
        }
    }
}
