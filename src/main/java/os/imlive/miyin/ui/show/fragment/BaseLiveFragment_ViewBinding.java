/*
 * Binds the two views BaseLiveFragment needs, a MySwipeRefreshLayout and a RecyclerView, from the
 * inflated source view into its fields, and clears them again on unbind. Butter Knife's
 * findRequiredViewAsType throws if either id is missing or the view has the wrong type.
 */
package os.imlive.miyin.ui.show.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import os.imlive.miyin.R;
import os.imlive.miyin.ui.widget.MySwipeRefreshLayout;

public class BaseLiveFragment_ViewBinding implements Unbinder {
    public BaseLiveFragment target;

    @UiThread
    public BaseLiveFragment_ViewBinding(BaseLiveFragment target, View source) {
        this.target = target;

        target.mRefreshSl = Utils.findRequiredViewAsType(source, R.id.live_sl_refresh, "field 'mRefreshSl'", MySwipeRefreshLayout.class);
        target.mAnchorRv = Utils.findRequiredViewAsType(source, R.id.live_rv_anchor, "field 'mAnchorRv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseLiveFragment target = this.target;
        // unbind may run only once per binding; target is nulled right after this check, so a
        // second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshSl = null;
        target.mAnchorRv = null;
    }
}
