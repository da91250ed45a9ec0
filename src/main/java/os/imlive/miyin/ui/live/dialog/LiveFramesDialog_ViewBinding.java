/*
 * Fills LiveFramesDialog's mRvList from the inflated view and clears it again on unbind; the
 * lookup throws if rv_list is missing or is not a RecyclerView.
 */
package os.imlive.miyin.ui.live.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import os.imlive.miyin.R;

public class LiveFramesDialog_ViewBinding implements Unbinder {
    public LiveFramesDialog target;

    @UiThread
    public LiveFramesDialog_ViewBinding(LiveFramesDialog target, View source) {
        this.target = target;

        target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveFramesDialog target = this.target;
        // A second unbind throws, because the first call has already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvList = null;
    }
}
