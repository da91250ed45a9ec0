/*
 * Links the views and the back-button click of LivePKModuleActivity to its fields and handler, and
 * detaches them again in unbind. The constructor looks up each required view by id in the source
 * view and throws if it is missing or has the wrong type. unbind may be called only once.
 */
package os.imlive.miyin.ui.live.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.miyin.R;

public class LivePKModuleActivity_ViewBinding implements Unbinder {
  public LivePKModuleActivity target;

  /**
   * Keeps the back button view so that unbind can remove its click listener after the target's
   * fields have been cleared.
   */
  public View view7f090135;

  @UiThread
  public LivePKModuleActivity_ViewBinding(LivePKModuleActivity target) {
    // Uses the activity's decor view as the root, so every id is looked up across the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LivePKModuleActivity_ViewBinding(final LivePKModuleActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_img, "field 'back_img' and method 'onViewClicked'");
    target.back_img = Utils.castView(view, R.id.back_img, "field 'back_img'", AppCompatImageView.class);
    view7f090135 = view;
    // The debouncing listener ignores a tap that comes too soon after the previous one, so a
    // double tap calls onViewClicked, and therefore finish, only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", AppCompatTextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LivePKModuleActivity target = this.target;
    // A second unbind throws because target was already set to null, which prevents clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back_img = null;
    target.title_tv = null;
    target.rv = null;
    target.srl = null;

    // Removes the listener so the button no longer holds a callback that refers to the activity.
    view7f090135.setOnClickListener(null);
    view7f090135 = null;
  }
}
