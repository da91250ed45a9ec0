/*
 * Binds a NewUserGiftDialog's views to its fields from a source view and connects two clickable
 * views to the dialog's onViewClicked. unbind reverses this. The constructor looks up each
 * required view by id and stores it on the target. The two clickable views are also kept in this
 * object so that unbind can detach their listeners. unbind works once: it clears target first, so
 * a second call throws IllegalStateException.
 */
package os.imlive.miyin.ui.live.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.miyin.R;

public class NewUserGiftDialog_ViewBinding implements Unbinder {
    /**
     * Set to null in unbind, which is how a repeated unbind is detected.
     */
    public NewUserGiftDialog target;

    /**
     * Holds the btn_recharge_buy view so unbind can remove its click listener.
     */
    public View view7f090197;
    /**
     * Holds the iv_close view for the same reason.
     */
    public View view7f090498;

    @UiThread
    public NewUserGiftDialog_ViewBinding(NewUserGiftDialog target, View source) {
        this.target = target;

        // The quoted text names the field in the error raised when the id is missing or the view
        // has the wrong type.
        target.llyView = Utils.findRequiredViewAsType(source, R.id.lly_view, "field 'llyView'", LinearLayout.class);
        target.btnRecharge = Utils.findRequiredViewAsType(source, R.id.btn_recharge, "field 'btnRecharge'", Button.class);
        target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", AppCompatTextView.class);
        View view;
        // One lookup serves both the field and the click listener, so castView is used rather than
        // a second search.
        view = Utils.findRequiredView(source, R.id.btn_recharge_buy, "field 'btnRechargeBuy' and method 'onViewClicked'");
        target.btnRechargeBuy = Utils.castView(view, R.id.btn_recharge_buy, "field 'btnRechargeBuy'", SimpleDraweeView.class);
        view7f090197 = view;
        // The debouncing listener suppresses rapid repeat clicks before forwarding the click to
        // the dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", AppCompatImageView.class);
        // iv_close has no field on the dialog; it is looked up only to attach the click handler.
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
        view7f090498 = view;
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
        NewUserGiftDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Cleared before the fields so that a concurrent or repeated unbind reaches the null check
        // above.
        this.target = null;

        target.llyView = null;
        target.btnRecharge = null;
        target.tvMsg = null;
        target.btnRechargeBuy = null;
        target.ivImg = null;

        // Removing the listeners stops these views from keeping a reference to the dialog.
        view7f090197.setOnClickListener(null);
        view7f090197 = null;
        view7f090498.setOnClickListener(null);
        view7f090498 = null;
    }
}
