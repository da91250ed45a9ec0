/*
 * Connects CommListDialog.InfoViewHolder to its item view. The constructor looks up content_tv and
 * line_view and stores them on the holder, and unbind clears both fields and the target. After the
 * first unbind the target is null, so a second call throws IllegalStateException.
 */
package os.imlive.miyin.ui.widget.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import os.imlive.miyin.R;

public class CommListDialog$InfoViewHolder_ViewBinding implements Unbinder {
    public CommListDialog.InfoViewHolder target;

    @UiThread
    public CommListDialog$InfoViewHolder_ViewBinding(CommListDialog.InfoViewHolder infoViewHolder, View view) {
        this.target = infoViewHolder;
        // The required lookups fail with the quoted field name instead of leaving a null field
        // when an id is missing from the item layout.
        infoViewHolder.contentTv = Utils.findRequiredViewAsType(view, R.id.content_tv, "field 'contentTv'", AppCompatTextView.class);
        infoViewHolder.lineView = Utils.findRequiredView(view, R.id.line_view, "field 'lineView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        CommListDialog.InfoViewHolder infoViewHolder = this.target;
        if (infoViewHolder != null) {
            this.target = null;
            infoViewHolder.contentTv = null;
            infoViewHolder.lineView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
