/*
 * Fills PubPKTipViewHolder's view fields from a row view and clears them again on unbind; the
 * constructor must run before the fields are read, and unbind works only once.
 */
package os.imlive.miyin.ui.live.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import os.imlive.miyin.R;

public class PubPKTipViewHolder_ViewBinding implements Unbinder {
    public PubPKTipViewHolder target;

    @UiThread
    public PubPKTipViewHolder_ViewBinding(PubPKTipViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the row layout or holds a view of another
        // type, and the quoted field name goes into that error message.
        target.textTv = Utils.findRequiredViewAsType(source, R.id.item_pub_text_tv_text, "field 'textTv'", TextView.class);
        target.contentLl = Utils.findRequiredViewAsType(source, R.id.content_ll, "field 'contentLl'", LinearLayoutCompat.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PubPKTipViewHolder target = this.target;
        // A second unbind fails here because target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textTv = null;
        target.contentLl = null;
    }
}
