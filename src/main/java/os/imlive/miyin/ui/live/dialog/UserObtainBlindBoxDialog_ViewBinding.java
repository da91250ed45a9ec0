/*
 * Binds the four view fields that UserObtainBlindBoxDialog fills and clears them on unbind. The
 * dialog binds through ButterKnife.bind with its inflated root, which goes through the constructor
 * that takes a source view.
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

public class UserObtainBlindBoxDialog_ViewBinding implements Unbinder {
  public UserObtainBlindBoxDialog target;

  @UiThread
  public UserObtainBlindBoxDialog_ViewBinding(UserObtainBlindBoxDialog target) {
    // Uses the dialog window's decor view as the root; getWindow must not return null here.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserObtainBlindBoxDialog_ViewBinding(UserObtainBlindBoxDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has the wrong type, so a layout without
    // any of these four views fails at bind time.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvAnchorName = Utils.findRequiredViewAsType(source, R.id.tv_anchor_name, "field 'tvAnchorName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserObtainBlindBoxDialog target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvAnchorName = null;
    target.tvContent = null;
    target.ivImg = null;
  }
}
