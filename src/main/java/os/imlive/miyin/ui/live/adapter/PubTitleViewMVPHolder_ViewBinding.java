/*
 * Binds the two views of a PubTitleViewMVPHolder from an item view and releases them again. The
 * constructor finds item_pub_text_tv_text as a TextView and content_ll as a LinearLayoutCompat and
 * stores both on the holder. unbind clears the target and both fields, and it may run only once
 * per binding.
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

public class PubTitleViewMVPHolder_ViewBinding implements Unbinder {
    public PubTitleViewMVPHolder target;

    @UiThread
    public PubTitleViewMVPHolder_ViewBinding(PubTitleViewMVPHolder pubTitleViewMVPHolder, View view) {
        this.target = pubTitleViewMVPHolder;
        // findRequiredViewAsType fails if the id is missing or the view has another type, and the
        // quoted field name appears in that error.
        pubTitleViewMVPHolder.textTv = Utils.findRequiredViewAsType(view, R.id.item_pub_text_tv_text, "field 'textTv'", TextView.class);
        pubTitleViewMVPHolder.contentLl = Utils.findRequiredViewAsType(view, R.id.content_ll, "field 'contentLl'", LinearLayoutCompat.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        PubTitleViewMVPHolder pubTitleViewMVPHolder = this.target;
        // A second unbind finds target already null and throws.
        if (pubTitleViewMVPHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        pubTitleViewMVPHolder.textTv = null;
        pubTitleViewMVPHolder.contentLl = null;
    }
}
