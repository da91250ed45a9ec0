/*
 * Binds the image and two text fields that UserOpenBlindBoxDialog fills, and clears them on
 * unbind. The dialog's constructor binds through ButterKnife.bind with its inflated root, which
 * goes through the source-view constructor.
 */
package os.imlive.miyin.ui.live.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import os.imlive.miyin.R;

public class UserOpenBlindBoxDialog_ViewBinding implements Unbinder {
  public UserOpenBlindBoxDialog target;

  @UiThread
  public UserOpenBlindBoxDialog_ViewBinding(UserOpenBlindBoxDialog target) {
    // Takes the window's decor view as the root, so the window must already exist.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserOpenBlindBoxDialog_ViewBinding(UserOpenBlindBoxDialog target, View source) {
    this.target = target;

    // Throws at bind time if any of the three ids is missing or has the wrong view type.
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvGiftName = Utils.findRequiredViewAsType(source, R.id.tv_gift_name, "field 'tvGiftName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserOpenBlindBoxDialog target = this.target;
    // Unbind works once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.tvGiftName = null;
    target.tvTime = null;
  }
}
