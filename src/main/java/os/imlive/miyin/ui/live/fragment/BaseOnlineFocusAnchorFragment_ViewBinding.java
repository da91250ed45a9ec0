/*
 * Connects a BaseOnlineFocusAnchorFragment to its layout. The constructor finds the list and the
 * pull-to-refresh container in the given view and stores them in the fragment's rv and freshLayout
 * fields. unbind clears both. Binding must come before unbind, and a second unbind throws because
 * target is already null.
 */
package os.imlive.miyin.ui.live.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import os.imlive.miyin.R;

public class BaseOnlineFocusAnchorFragment_ViewBinding implements Unbinder {
    public BaseOnlineFocusAnchorFragment target;

    @UiThread
    public BaseOnlineFocusAnchorFragment_ViewBinding(BaseOnlineFocusAnchorFragment baseOnlineFocusAnchorFragment, View view) {
        this.target = baseOnlineFocusAnchorFragment;
        // The quoted field name only labels the error raised when the id is missing or the view
        // has another type.
        baseOnlineFocusAnchorFragment.rv = Utils.findRequiredViewAsType(view, R.id.rv, "field 'rv'", RecyclerView.class);
        baseOnlineFocusAnchorFragment.freshLayout = Utils.findRequiredViewAsType(view, R.id.fresh_layout, "field 'freshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseOnlineFocusAnchorFragment baseOnlineFocusAnchorFragment = this.target;
        if (baseOnlineFocusAnchorFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        baseOnlineFocusAnchorFragment.rv = null;
        baseOnlineFocusAnchorFragment.freshLayout = null;
    }
}
