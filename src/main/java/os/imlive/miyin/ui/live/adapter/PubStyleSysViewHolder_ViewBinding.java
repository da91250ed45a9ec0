/*
 * Sets PubStyleSysViewHolder's text, container and image fields from views found in the row, and
 * on unbind drops both its own reference to the holder and the holder's references to those views;
 * unbind works only once.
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

public class PubStyleSysViewHolder_ViewBinding implements Unbinder {
    public PubStyleSysViewHolder target;

    @UiThread
    public PubStyleSysViewHolder_ViewBinding(PubStyleSysViewHolder target, View source) {
        this.target = target;

        // A missing id or a view of the wrong class makes the lookup throw, naming the field in
        // quotes, so layout mismatches show up as soon as the holder is created.
        target.tvStyleSys = Utils.findRequiredViewAsType(source, R.id.tv_style_sys, "field 'tvStyleSys'", AppCompatTextView.class);
        target.contentLl = Utils.findRequiredViewAsType(source, R.id.content_ll, "field 'contentLl'", LinearLayoutCompat.class);
        target.ivStyleSys = Utils.findRequiredViewAsType(source, R.id.iv_style_sys, "field 'ivStyleSys'", AppCompatImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PubStyleSysViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvStyleSys = null;
        target.contentLl = null;
        target.ivStyleSys = null;
    }
}
