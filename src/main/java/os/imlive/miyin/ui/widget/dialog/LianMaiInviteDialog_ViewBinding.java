/*
 * Connects LianMaiInviteDialog to its inflated layout. The constructor fills the six view fields
 * and routes clicks from the reject and accept buttons to onClick through debouncing listeners.
 * The two buttons are stored both on the dialog and here, so unbind can null the dialog's fields
 * and also detach their listeners. unbind can run only once.
 */
package os.imlive.miyin.ui.widget.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.miyin.R;

public class LianMaiInviteDialog_ViewBinding implements Unbinder {
  public LianMaiInviteDialog target;

  public View view7f090195;

  public View view7f090194;

  @UiThread
  public LianMaiInviteDialog_ViewBinding(LianMaiInviteDialog target, View source) {
    this.target = target;

    View view;
    target.tvLianMaiInvite = Utils.findRequiredViewAsType(source, R.id.tv_lian_mai_invite, "field 'tvLianMaiInvite'", AppCompatTextView.class);
    target.tvLianMaiAcceptInvite = Utils.findRequiredViewAsType(source, R.id.tv_lian_mai_accept_invite, "field 'tvLianMaiAcceptInvite'", AppCompatTextView.class);
    // Each button is looked up once, cast to its field type with a check, and then reused as the
    // listener host.
    view = Utils.findRequiredView(source, R.id.btn_invite_reject, "field 'btnInviteReject' and method 'onClick'");
    target.btnInviteReject = Utils.castView(view, R.id.btn_invite_reject, "field 'btnInviteReject'", AppCompatImageView.class);
    view7f090195 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_invite_accept, "field 'btnInviteAccept' and method 'onClick'");
    target.btnInviteAccept = Utils.castView(view, R.id.btn_invite_accept, "field 'btnInviteAccept'", AppCompatImageView.class);
    view7f090194 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llyAll = Utils.findRequiredViewAsType(source, R.id.lly_all, "field 'llyAll'", RelativeLayout.class);
    target.llyLianMaiInvite = Utils.findRequiredViewAsType(source, R.id.lly_lian_mai_invite, "field 'llyLianMaiInvite'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LianMaiInviteDialog target = this.target;
    // A repeat unbind finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLianMaiInvite = null;
    target.tvLianMaiAcceptInvite = null;
    target.btnInviteReject = null;
    target.btnInviteAccept = null;
    target.llyAll = null;
    target.llyLianMaiInvite = null;

    // Removing the listeners drops the buttons' references to the dialog.
    view7f090195.setOnClickListener(null);
    view7f090195 = null;
    view7f090194.setOnClickListener(null);
    view7f090194 = null;
  }
}
