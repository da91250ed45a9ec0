/*
 * Fills the dialog's ll field from a source view, failing fast if R.id.ll is absent, and clears it
 * again on unbind. The dialog uses the two-argument constructor with its inflated layout as
 * source; the one-argument form searches the window's decor view.
 */
package os.imlive.miyin.ui.live.dialog;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import os.imlive.miyin.R;

public class CooperateRuleWebViewDialog_ViewBinding implements Unbinder {
  public CooperateRuleWebViewDialog target;

  @UiThread
  public CooperateRuleWebViewDialog_ViewBinding(CooperateRuleWebViewDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CooperateRuleWebViewDialog_ViewBinding(CooperateRuleWebViewDialog target, View source) {
    this.target = target;

    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CooperateRuleWebViewDialog target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll = null;
  }
}
