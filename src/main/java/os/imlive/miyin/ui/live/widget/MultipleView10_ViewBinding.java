/*
 * Fills MultipleView10's multipleTv from multiple_tv in a source view, which defaults to the view
 * itself, and sets it back to null on unbind.
 */
package os.imlive.miyin.ui.live.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import os.imlive.miyin.R;

public class MultipleView10_ViewBinding implements Unbinder {
  public MultipleView10 target;

  @UiThread
  public MultipleView10_ViewBinding(MultipleView10 target) {
    this(target, target);
  }

  @UiThread
  public MultipleView10_ViewBinding(MultipleView10 target, View source) {
    this.target = target;

    target.multipleTv = Utils.findRequiredViewAsType(source, R.id.multiple_tv, "field 'multipleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MultipleView10 target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multipleTv = null;
  }
}
