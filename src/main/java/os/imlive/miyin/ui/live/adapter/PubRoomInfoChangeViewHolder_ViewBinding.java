/*
 * Wires PubRoomInfoChangeViewHolder's three view fields to views found in the row and releases
 * them on unbind; it keeps the target only between those two calls, and a second unbind is
 * rejected.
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

public class PubRoomInfoChangeViewHolder_ViewBinding implements Unbinder {
    public PubRoomInfoChangeViewHolder target;

    @UiThread
    public PubRoomInfoChangeViewHolder_ViewBinding(PubRoomInfoChangeViewHolder target,
            View source) {
        this.target = target;

        // Each lookup throws if the row layout lacks the id or the view is not the requested
        // class, and the quoted name goes into that exception's message.
        target.tv = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv'", TextView.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'content'", LinearLayout.class);
        target.icon = Utils.findRequiredViewAsType(source, R.id.imv_icon, "field 'icon'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PubRoomInfoChangeViewHolder target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv = null;
        target.content = null;
        target.icon = null;
    }
}
