/*
 * Wires BlacklistActivity's layout to it in ButterKnife's way. It finds the list and refresh views
 * by id, hooks the back button to onViewClicked through a debouncing listener, and undoes all of
 * this in unbind, which may run only once.
 */
package os.imlive.miyin.ui.me.setting.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.miyin.R;

public class BlacklistActivity_ViewBinding implements Unbinder {
    private BlacklistActivity target;

    /**
     * Holds the back button so unbind can detach its listener.
     */
    private View view7f090135;

    @UiThread
    public BlacklistActivity_ViewBinding(BlacklistActivity target) {
        // Searches the activity's decor view, so the content view must already be set when this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BlacklistActivity_ViewBinding(final BlacklistActivity target, View source) {
        this.target = target;

        View view;
        // The required lookups fail at once if the id is missing from the layout or has another
        // type.
        target.contactRv = Utils.findRequiredViewAsType(source, R.id.contact_rv, "field 'contactRv'", RecyclerView.class);
        target.contactRefresh = Utils.findRequiredViewAsType(source, R.id.contact_refresh, "field 'contactRefresh'", SwipeRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
        view7f090135 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        BlacklistActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.contactRv = null;
        target.contactRefresh = null;

        // Removing the listener drops the anonymous listener's captured reference to the activity.
        view7f090135.setOnClickListener(null);
        view7f090135 = null;
    }
}
