/*
 * Connects the back_img view to VoiceSearchFansFollowActivity.onCancel through a debouncing click
 * listener. The view is kept in view7f090135 so unbind can remove the listener and drop both
 * references.
 */
package os.imlive.miyin.ui.live.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.miyin.R;

public final class VoiceSearchFansFollowActivity_ViewBinding implements Unbinder {
  public VoiceSearchFansFollowActivity target;

  public View view7f090135;

  @UiThread
  public VoiceSearchFansFollowActivity_ViewBinding(VoiceSearchFansFollowActivity target) {
    // Uses the window's decor view as the search root, so it must run after the activity's content
    // view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VoiceSearchFansFollowActivity_ViewBinding(final VoiceSearchFansFollowActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onCancel'");
    view7f090135 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VoiceSearchFansFollowActivity target = this.target;
    // target is set to null on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view7f090135.setOnClickListener(null);
    view7f090135 = null;
  }
}
