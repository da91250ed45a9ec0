/*
 * Assigns PubCollectGuideViewHolder's three view fields from the item view when it is constructed,
 * and sets them back to null in unbind. The target is kept only until the first unbind.
 */
package os.imlive.miyin.ui.live.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import os.imlive.miyin.R;

public class PubCollectGuideViewHolder_ViewBinding implements Unbinder {
    public PubCollectGuideViewHolder target;

    @UiThread
    public PubCollectGuideViewHolder_ViewBinding(PubCollectGuideViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an IllegalStateException naming the field when an id is
        // missing or the view found has another class. A mismatched layout therefore fails while
        // the holder is being built.
        target.contentLl = Utils.findRequiredViewAsType(source, R.id.content_ll, "field 'contentLl'", LinearLayoutCompat.class);
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", AppCompatImageView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", AppCompatTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PubCollectGuideViewHolder target = this.target;
        // Calling unbind a second time throws, because the first call has already set target to
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.contentLl = null;
        target.ivIcon = null;
        target.tvContent = null;
    }
}
