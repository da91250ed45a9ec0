/*
 * Links the result dialog's fields to views in its layout, and sends OK button clicks to
 * onViewClicked. The constructor fills four fields by id and throws if any one is missing. unbind
 * nulls those fields and removes the click listener, and a second call throws.
 */
package os.imlive.miyin.ui.widget.dialog;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.miyin.R;

public class SignInResultDialog_ViewBinding implements Unbinder {
  public SignInResultDialog target;

  /**
   * Kept so unbind can still remove the listener after it nulls the target's field.
   */
  public View tvOkView;

  @UiThread
  public SignInResultDialog_ViewBinding(final SignInResultDialog target, View source) {
    this.target = target;

    View view;
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", AppCompatImageView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", AppCompatTextView.class);
    tvOkView = view;
    // The debouncing listener ignores rapid repeat taps, so a double tap does not call dismiss
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignInResultDialog target = this.target;
    // This guards against calling unbind twice, since the first call clears target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.ivImage = null;
    target.tvNum = null;
    target.tvOk = null;
    target.llBg = null;

    // Detaching the listener releases the anonymous class's reference to the dialog.
    tvOkView.setOnClickListener(null);
    tvOkView = null;
  }
}
