/*
 * Fills LiveSlideView's three image fields by looking up up_img, down_img and center_img in a
 * source view, and clears them again on unbind. The one-argument constructor uses the view itself
 * as the source, and a view that is missing or of another type makes the lookup fail.
 */
package os.imlive.miyin.ui.live.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import os.imlive.miyin.R;

public class LiveSlideView_ViewBinding implements Unbinder {
  public LiveSlideView target;

  @UiThread
  public LiveSlideView_ViewBinding(LiveSlideView target) {
    this(target, target);
  }

  @UiThread
  public LiveSlideView_ViewBinding(LiveSlideView target, View source) {
    this.target = target;

    target.upImg = Utils.findRequiredViewAsType(source, R.id.up_img, "field 'upImg'", AppCompatImageView.class);
    target.downImg = Utils.findRequiredViewAsType(source, R.id.down_img, "field 'downImg'", AppCompatImageView.class);
    target.centerImg = Utils.findRequiredViewAsType(source, R.id.center_img, "field 'centerImg'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveSlideView target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.upImg = null;
    target.downImg = null;
    target.centerImg = null;
  }
}
