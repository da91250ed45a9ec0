/*
 * Connects the sign-in dialog's fields to views in the inflated layout and routes button clicks to
 * onViewClicked. The constructor looks up every required id in the source view and stores it on
 * the target. unbind clears those fields and detaches the click listener, and it may run only
 * once.
 */
package os.imlive.miyin.ui.widget.dialog;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import os.imlive.miyin.R;

public class SignInDialog_ViewBinding implements Unbinder {
  public SignInDialog target;

  /**
   * This keeps the button so unbind can remove its listener even after the target's field has been
   * nulled.
   */
  public View tvSignupView;

  @UiThread
  public SignInDialog_ViewBinding(final SignInDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // message names the field.
    target.tvAnchorName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvAnchorName'", AppCompatTextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvContent'", AppCompatTextView.class);
    target.ivAnchorHead = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAnchorHead'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_signup, "field 'tv_signup' and method 'onViewClicked'");
    target.tv_signup = Utils.castView(view, R.id.tv_signup, "field 'tv_signup'", AppCompatTextView.class);
    tvSignupView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before forwarding the click to the
    // dialog's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", LinearLayout.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", LinearLayout.class);
    target.llName = Utils.findRequiredViewAsType(source, R.id.llName, "field 'llName'", LinearLayoutCompat.class);
    target.llSign = Utils.findRequiredViewAsType(source, R.id.ll_sign, "field 'llSign'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignInDialog target = this.target;
    // A second unbind call fails here, because the first call cleared target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing both the target and its view fields stops this binding and the dialog from holding
    // onto the view tree.
    this.target = null;

    target.tvAnchorName = null;
    target.tvContent = null;
    target.ivAnchorHead = null;
    target.tv_signup = null;
    target.ll_top = null;
    target.ll_bottom = null;
    target.llBg = null;
    target.llName = null;
    target.llSign = null;

    // Removing the listener drops the anonymous class's reference to the dialog.
    tvSignupView.setOnClickListener(null);
    tvSignupView = null;
  }
}
