/*
 * Connects CompleteAnchorWishGiftDialog to its layout by assigning the gift image, gift name, gift
 * count and repay-mode views to the dialog's fields. No click listeners are installed here. unbind
 * sets all four fields back to null, and calling it a second time throws.
 */
package os.imlive.miyin.ui.live.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import os.imlive.miyin.R;

public class CompleteAnchorWishGiftDialog_ViewBinding implements Unbinder {
  public CompleteAnchorWishGiftDialog target;

  @UiThread
  public CompleteAnchorWishGiftDialog_ViewBinding(CompleteAnchorWishGiftDialog target) {
    // With no explicit root, the views are searched for under the dialog window's decor view, so
    // the dialog's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompleteAnchorWishGiftDialog_ViewBinding(CompleteAnchorWishGiftDialog target, View source) {
    this.target = target;

    // Each lookup fails with an exception if its id is missing from the layout or the view has a
    // different type.
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", AppCompatImageView.class);
    target.tvGiftName = Utils.findRequiredViewAsType(source, R.id.tv_gift_name, "field 'tvGiftName'", AppCompatTextView.class);
    target.tvGiftNumber = Utils.findRequiredViewAsType(source, R.id.tv_gift_number, "field 'tvGiftNumber'", AppCompatTextView.class);
    target.tvRepayMode = Utils.findRequiredViewAsType(source, R.id.tv_repay_mode, "field 'tvRepayMode'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompleteAnchorWishGiftDialog target = this.target;
    // target is cleared first, so any later call on the same instance is rejected instead of
    // clearing the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.tvGiftName = null;
    target.tvGiftNumber = null;
    target.tvRepayMode = null;
  }
}
