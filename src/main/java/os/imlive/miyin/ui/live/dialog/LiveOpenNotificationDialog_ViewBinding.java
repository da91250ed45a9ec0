/*
 * Binds LiveOpenNotificationDialog's views: it sets the avatar field, and it sends clicks on the
 * back view and the ok view to the same onViewClicked method. The constructor does all the
 * binding. unbind clears the field and both click listeners, and may be called only once.
 */
package os.imlive.miyin.ui.live.dialog;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import os.imlive.miyin.R;

/**
 * Written by hand: the annotation processor never ran on LiveOpenNotificationDialog, whose ButterKnife.bind
 * looks this class up by name.
 */
public class LiveOpenNotificationDialog_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to detect a second call.
   */
  public LiveOpenNotificationDialog target;

  /**
   * Kept so that unbind can remove the click listener that was set on this view.
   */
  public View view_profile_ivBack;

  public View view_profile_tv_ok;

  @UiThread
  public LiveOpenNotificationDialog_ViewBinding(final LiveOpenNotificationDialog target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the error ButterKnife raises when the id is
    // missing from the source view.
    target.profileIvAvatar = Utils.findRequiredViewAsType(source, R.id.profile_iv_avatar, "field 'profileIvAvatar'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.profile_ivBack, "method 'onViewClicked'");
    view_profile_ivBack = view;
    // The debouncing listener filters out rapid repeated clicks, so a double tap does not call
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_tv_ok, "method 'onViewClicked'");
    view_profile_tv_ok = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveOpenNotificationDialog target = this.target;
    // A second unbind fails here instead of clearing views that are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.profileIvAvatar = null;
    // Removing the listeners drops the anonymous classes that hold the target, so the dialog is
    // not reachable from the views.
    view_profile_ivBack.setOnClickListener(null);
    view_profile_ivBack = null;
    view_profile_tv_ok.setOnClickListener(null);
    view_profile_tv_ok = null;
  }
}
