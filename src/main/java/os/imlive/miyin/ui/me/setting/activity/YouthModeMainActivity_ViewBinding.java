/*
 * Wires four clickable views (back_img, operation_btn, bt_service, tv_service) found under a root
 * view to YouthModeMainActivity.onViewClicked through debouncing listeners. The constructor keeps
 * each view in a field so that unbind can later detach the listeners. unbind may run only once per
 * binding.
 */
package os.imlive.miyin.ui.me.setting.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.miyin.R;

public final class YouthModeMainActivity_ViewBinding implements Unbinder {
  public YouthModeMainActivity target;

  public View view7f090135;

  public View view7f0906f2;

  public View view7f090186;

  public View view7f090b16;

  @UiThread
  public YouthModeMainActivity_ViewBinding(YouthModeMainActivity target) {
    // Searches the activity's window decor view, so all four ids must be present in its current
    // content. Utils.findRequiredView throws if any one of them is missing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YouthModeMainActivity_ViewBinding(final YouthModeMainActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
    view7f090135 = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession. All four
    // views share the single onViewClicked handler, which has to branch on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.operation_btn, "method 'onViewClicked'");
    view7f0906f2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_service, "method 'onViewClicked'");
    view7f090186 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service, "method 'onViewClicked'");
    view7f090b16 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is cleared first, so a second call finds null and throws instead of touching views
    // that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener drops the anonymous listener that captures target, so the view no
    // longer holds the activity.
    view7f090135.setOnClickListener(null);
    view7f090135 = null;
    view7f0906f2.setOnClickListener(null);
    view7f0906f2 = null;
    view7f090186.setOnClickListener(null);
    view7f090186 = null;
    view7f090b16.setOnClickListener(null);
    view7f090b16 = null;
  }
}
