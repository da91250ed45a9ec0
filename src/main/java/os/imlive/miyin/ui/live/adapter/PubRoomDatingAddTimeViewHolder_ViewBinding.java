/*
 * Assigns PubRoomDatingAddTimeViewHolder's three view fields from the row view and nulls them on
 * unbind, so the holder no longer points at its views; one binding serves one target and can be
 * cleared only once.
 */
package os.imlive.miyin.ui.live.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import os.imlive.miyin.R;

public class PubRoomDatingAddTimeViewHolder_ViewBinding implements Unbinder {
    public PubRoomDatingAddTimeViewHolder target;

    @UiThread
    public PubRoomDatingAddTimeViewHolder_ViewBinding(PubRoomDatingAddTimeViewHolder target,
            View source) {
        this.target = target;

        // A missing id or a view of another type throws here, with the quoted field name in the
        // message, so a layout change shows up when the holder is created.
        target.tv = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv'", TextView.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'content'", LinearLayout.class);
        target.icon = Utils.findRequiredViewAsType(source, R.id.imv_icon, "field 'icon'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PubRoomDatingAddTimeViewHolder target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv = null;
        target.content = null;
        target.icon = null;
    }
}
