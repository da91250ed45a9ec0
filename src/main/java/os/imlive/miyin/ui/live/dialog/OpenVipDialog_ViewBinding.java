/*
 * Binds OpenVipDialog's four views to its fields and routes the close image's clicks to
 * onViewClicked. unbind clears all of this once. The constructor fills the target's fields from
 * the source view, failing if any id is absent. The close view is kept here so its listener can be
 * removed later. unbind clears target first, so a second call throws IllegalStateException.
 */
package os.imlive.miyin.ui.live.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.miyin.R;

public class OpenVipDialog_ViewBinding implements Unbinder {

    public OpenVipDialog target;
    /**
     * Holds the close_img view so unbind can remove its click listener.
     */
    public View view7f090204;

    @UiThread
    public OpenVipDialog_ViewBinding(OpenVipDialog target) {
        // Lookups search the window's decor view, so they succeed only once the layout holding
        // these ids is that window's content. The dialog's window must also be non-null.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OpenVipDialog_ViewBinding(OpenVipDialog target, View source) {
        this.target = target;

        target.vipImg = Utils.findRequiredViewAsType(source, R.id.vip_img, "field 'vipImg'", AppCompatImageView.class);
        target.openVipTitleTv = Utils.findRequiredViewAsType(source, R.id.open_vip_title_tv, "field 'openVipTitleTv'", TextView.class);
        target.openVipContentTv = Utils.findRequiredViewAsType(source, R.id.open_vip_content_tv, "field 'openVipContentTv'", TextView.class);
        target.openVipTv = Utils.findRequiredViewAsType(source, R.id.open_vip_tv, "field 'openVipTv'", TextView.class);
        View view;
        // close_img has no field on the dialog; it is looked up only to attach the click handler.
        view = Utils.findRequiredView(source, R.id.close_img, "method 'onViewClicked'");
        view7f090204 = view;
        // Rapid repeat clicks are suppressed before reaching the dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OpenVipDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Cleared before the fields so a repeated unbind hits the check above.
        this.target = null;

        target.vipImg = null;
        target.openVipTitleTv = null;
        target.openVipContentTv = null;
        target.openVipTv = null;

        // Detaching the listener stops the close view from holding a reference to the dialog.
        view7f090204.setOnClickListener(null);
        view7f090204 = null;
    }
}
