/*
 * Supplies the fragment_user_dynamic layout id and leaves every setup hook empty. Instances are
 * made through Companion.newInstance, which attaches an empty arguments Bundle.
 */
package os.imlive.miyin.ui.me.info.fragment;

import android.os.Bundle;
import android.view.View;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import os.imlive.miyin.R;
import os.imlive.miyin.ui.base.BaseFragment;

public final class UserDynamicFragment extends BaseFragment {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion() {
        }
        public final UserDynamicFragment newInstance() {
            Bundle bundle = new Bundle();
            UserDynamicFragment fragment = new UserDynamicFragment();
            fragment.setArguments(bundle);
            return fragment;
        }

        /**
         * The marker argument is ignored; this constructor only delegates to the no-argument one.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_user_dynamic;
    }

    @Override
    public void initVariables(Bundle bundle) {

    }

    @Override
    public void initViews(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
    }

    @Override
    public void loadData() {

    }

}
