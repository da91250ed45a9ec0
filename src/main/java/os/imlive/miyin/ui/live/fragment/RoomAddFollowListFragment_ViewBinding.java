/*
 * Binds four views of a RoomAddFollowListFragment into its fields when constructed and clears
 * those fields on unbind. The constructor looks up each id in the source view and assigns the
 * result to the target. Utils.findRequiredViewAsType fails if an id is missing or has another view
 * type. unbind nulls the stored target before clearing the fields, so it can run once only.
 */
package os.imlive.miyin.ui.live.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import os.imlive.miyin.R;

public final class RoomAddFollowListFragment_ViewBinding implements Unbinder {
    public RoomAddFollowListFragment target;

    @UiThread
    public RoomAddFollowListFragment_ViewBinding(RoomAddFollowListFragment target, View source) {
        this.target = target;

        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.rlyEmpty = Utils.findRequiredViewAsType(source, R.id.rly_empty, "field 'rlyEmpty'", RelativeLayout.class);
        target.sRefresh = Utils.findRequiredViewAsType(source, R.id.s_refresh, "field 'sRefresh'", SwipeRefreshLayout.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        RoomAddFollowListFragment target = this.target;
        // A null target means unbind already ran, so a second call throws instead of touching the
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvList = null;
        target.rlyEmpty = null;
        target.sRefresh = null;
        target.tvContent = null;
    }
}
