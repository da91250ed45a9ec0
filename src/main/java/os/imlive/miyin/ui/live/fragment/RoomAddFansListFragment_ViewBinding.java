/*
 * Fills RoomAddFansListFragment's three view fields from an inflated layout and clears them on
 * unbind. The constructor must run on the UI thread after inflation.
 */
package os.imlive.miyin.ui.live.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import os.imlive.miyin.R;

/**
 * Binding for RoomAddFansListFragment (the tree had none, so its @BindView fields were never
 * filled); same layout and ids as RoomAddFollowListFragment's, without the text header.
 */
public final class RoomAddFansListFragment_ViewBinding implements Unbinder {
    public RoomAddFansListFragment target;

    @UiThread
    public RoomAddFansListFragment_ViewBinding(RoomAddFansListFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or has the wrong type, and its
        // message names the field.
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.rlyEmpty = Utils.findRequiredViewAsType(source, R.id.rly_empty, "field 'rlyEmpty'", RelativeLayout.class);
        target.sRefresh = Utils.findRequiredViewAsType(source, R.id.s_refresh, "field 'sRefresh'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        RoomAddFansListFragment target = this.target;
        // A second unbind throws, so callers must unbind once only.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the fragment drop its views once they are released.
        target.rvList = null;
        target.rlyEmpty = null;
        target.sRefresh = null;
    }
}
