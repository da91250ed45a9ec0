/*
 * Holds the ButterKnife bindings for EmptyView. The constructor looks up the three child views by
 * id and stores them in the target's fields. unbind clears those fields again and allows only one
 * unbind per instance.
 */
package os.imlive.miyin.ui.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import os.imlive.miyin.R;

public class EmptyView_ViewBinding implements Unbinder {

    public EmptyView target;

    @UiThread
    public EmptyView_ViewBinding(EmptyView target) {
        // Uses the view itself as the root to search.
        this(target, target);
    }

    @UiThread
    public EmptyView_ViewBinding(EmptyView target, View source) {
        this.target = target;
        // Throws if the id is missing or the view has another type. The quoted text names the
        // field in that error message.
        target.mTipsTv = Utils.findRequiredViewAsType(source, R.id.empty_tv_tips, "field 'mTipsTv'", AppCompatTextView.class);
        target.mRefreshTv = Utils.findRequiredViewAsType(source, R.id.empty_tv_refresh, "field 'mRefreshTv'", AppCompatTextView.class);
        target.emptyLl = Utils.findRequiredViewAsType(source, R.id.empty_ll, "field 'emptyLl'", LinearLayoutCompat.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EmptyView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTipsTv = null;
        target.mRefreshTv = null;
        target.emptyLl = null;
    }
}
