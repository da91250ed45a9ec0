/*
 * Routes clicks on PrivacyActivity's back image to its onViewClicked method, and removes that
 * listener on unbind. A second call to unbind throws. No fields on the activity are assigned.
 */
package os.imlive.miyin.ui.me.setting.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.miyin.R;

public final class PrivacyActivity_ViewBinding implements Unbinder {
  public PrivacyActivity target;

  public View view7f090135;

  @UiThread
  public PrivacyActivity_ViewBinding(PrivacyActivity target) {
    // The decor view is the lookup root, so the activity's layout must already be set, or the
    // required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrivacyActivity_ViewBinding(final PrivacyActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
    view7f090135 = view;
    // The debouncing listener drops a repeat tap that comes before the previous click's reset on
    // the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PrivacyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Detaching the listener drops its captured reference to the activity.
    view7f090135.setOnClickListener(null);
    view7f090135 = null;
  }
}
