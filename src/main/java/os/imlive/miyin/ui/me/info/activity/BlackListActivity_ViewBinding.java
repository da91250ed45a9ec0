/*
 * Binds BlackListActivity's title, list, empty-state and refresh views into its fields, and sends
 * back-image clicks to onViewClick through a debouncing listener. unbind reverses all of this once
 * and throws on a second call.
 */
package os.imlive.miyin.ui.me.info.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.miyin.R;

public class BlackListActivity_ViewBinding implements Unbinder {
    public BlackListActivity target;
    public View view7f090135;

    @UiThread
    public BlackListActivity_ViewBinding(BlackListActivity blackListActivity) {
        // Looks up views from the activity window's decor view, so the content view must already
        // be set.
        this(blackListActivity, blackListActivity.getWindow().getDecorView());
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clearing target first makes a repeated unbind hit the IllegalStateException below.
        BlackListActivity blackListActivity = this.target;
        if (blackListActivity != null) {
            this.target = null;
            // Nulling the activity's view fields is why BlackListActivity's response observer
            // checks sRefresh for null before it touches views.
            blackListActivity.titleTv = null;
            blackListActivity.rvList = null;
            blackListActivity.rlyEmpty = null;
            blackListActivity.sRefresh = null;
            // Removing the listener drops the reference back to the activity.
            this.view7f090135.setOnClickListener(null);
            this.view7f090135 = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }

    @UiThread
    public BlackListActivity_ViewBinding(final BlackListActivity blackListActivity, View view) {
        this.target = blackListActivity;
        // findRequiredViewAsType throws if a view id is missing from the layout or has another
        // type, so a layout change surfaces at bind time.
        blackListActivity.titleTv = Utils.findRequiredViewAsType(view, R.id.title_tv, "field 'titleTv'", AppCompatTextView.class);
        blackListActivity.rvList = Utils.findRequiredViewAsType(view, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        blackListActivity.rlyEmpty = Utils.findRequiredViewAsType(view, R.id.rly_empty, "field 'rlyEmpty'", RelativeLayout.class);
        blackListActivity.sRefresh = Utils.findRequiredViewAsType(view, R.id.s_refresh, "field 'sRefresh'", SwipeRefreshLayout.class);
        // The description string only names the target method in the error thrown when back_img is
        // missing.
        View backView = Utils.findRequiredView(view, R.id.back_img, "method 'onViewClick'");
        this.view7f090135 = backView;
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                blackListActivity.onViewClick(view);
            }
        });
    }
}
