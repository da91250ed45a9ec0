/*
 * Binds the title and start button of a UserLianMaiDialog's layout to its fields and sends
 * debounced taps on the button to its onClick(View). unbind clears both fields and the listener,
 * and it throws if called a second time.
 */
package os.imlive.miyin.ui.live.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.miyin.R;

public class UserLianMaiDialog_ViewBinding implements Unbinder {
  public UserLianMaiDialog target;

  public View view7f090905;

  @UiThread
  public UserLianMaiDialog_ViewBinding(UserLianMaiDialog target, View source) {
    this.target = target;

    View view;
    target.titleLianMai = Utils.findRequiredViewAsType(source, R.id.title_lian_mai, "field 'titleLianMai'", TextView.class);
    // Fetched once and cast, so the same view is both the startLianMaiTv field and the click
    // source kept for unbind.
    view = Utils.findRequiredView(source, R.id.start_lian_mai_tv, "field 'startLianMaiTv' and method 'onClick'");
    target.startLianMaiTv = Utils.castView(view, R.id.start_lian_mai_tv, "field 'startLianMaiTv'", TextView.class);
    view7f090905 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserLianMaiDialog target = this.target;
    // target also serves as the unbound flag, so a repeat call fails here before any view is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLianMai = null;
    target.startLianMaiTv = null;

    // Removing the listener drops its captured reference to the dialog, so the button can no
    // longer call onClick after unbinding.
    view7f090905.setOnClickListener(null);
    view7f090905 = null;
  }
}
