/*
 * Connects the back_img view to VoiceSettingActivity.onViewClicked through a debouncing click
 * listener. The view is kept in view7f090135 so unbind can detach the listener and release the
 * activity.
 */
package os.imlive.miyin.ui.live.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.miyin.R;

public final class VoiceSettingActivity_ViewBinding implements Unbinder {
  public VoiceSettingActivity target;

  public View view7f090135;

  @UiThread
  public VoiceSettingActivity_ViewBinding(VoiceSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VoiceSettingActivity_ViewBinding(final VoiceSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an error naming onViewClicked if the layout has no back_img view.
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
    view7f090135 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VoiceSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw.
    this.target = null;

    view7f090135.setOnClickListener(null);
    view7f090135 = null;
  }
}
