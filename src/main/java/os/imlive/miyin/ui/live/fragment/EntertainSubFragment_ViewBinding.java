/*
 * Connects an EntertainSubFragment to its layout. It finds the swipe-refresh container and the
 * room list in the given view and stores them in srlEntertainSub and rvEntertainSub. The footer
 * text and the empty view are not bound here, because the fragment creates them itself. unbind
 * nulls both fields and may run only once.
 */
package os.imlive.miyin.ui.live.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import os.imlive.miyin.R;
import os.imlive.miyin.ui.widget.MySwipeRefreshLayout;

public class EntertainSubFragment_ViewBinding implements Unbinder {
    public EntertainSubFragment target;

    @UiThread
    public EntertainSubFragment_ViewBinding(EntertainSubFragment entertainSubFragment, View view) {
        this.target = entertainSubFragment;
        // The view must be a MySwipeRefreshLayout, not just any SwipeRefreshLayout, or the lookup
        // fails.
        entertainSubFragment.srlEntertainSub = Utils.findRequiredViewAsType(view, R.id.srl_entertain_sub, "field 'srlEntertainSub'", MySwipeRefreshLayout.class);
        entertainSubFragment.rvEntertainSub = Utils.findRequiredViewAsType(view, R.id.rv_entertain_sub, "field 'rvEntertainSub'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EntertainSubFragment entertainSubFragment = this.target;
        if (entertainSubFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        entertainSubFragment.srlEntertainSub = null;
        entertainSubFragment.rvEntertainSub = null;
    }
}
