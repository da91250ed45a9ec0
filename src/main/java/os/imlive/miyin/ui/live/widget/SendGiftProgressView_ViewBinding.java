/*
 * Binds the four child views of a SendGiftProgressView into the target's fields by looking each
 * one up by id in a source view, and sets those fields back to null on unbind. The one-argument
 * constructor uses the target itself as the source. unbind clears the target reference first, so a
 * second call throws IllegalStateException.
 */
package os.imlive.miyin.ui.live.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import me.grantland.widget.AutofitTextView;

import os.imlive.miyin.R;

public class SendGiftProgressView_ViewBinding implements Unbinder {
  public SendGiftProgressView target;

  @UiThread
  public SendGiftProgressView_ViewBinding(SendGiftProgressView target) {
    this(target, target);
  }

  @UiThread
  public SendGiftProgressView_ViewBinding(SendGiftProgressView target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has a different type.
    target.circleProgressView = Utils.findRequiredViewAsType(source, R.id.circle_progress_view, "field 'circleProgressView'", CircleProgressView.class);
    target.giftImg = Utils.findRequiredViewAsType(source, R.id.gift_img, "field 'giftImg'", AppCompatImageView.class);
    target.goldTv = Utils.findRequiredViewAsType(source, R.id.gold_tv, "field 'goldTv'", AutofitTextView.class);
    target.giftNumImg = Utils.findRequiredViewAsType(source, R.id.gift_num_img, "field 'giftNumImg'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendGiftProgressView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.circleProgressView = null;
    target.giftImg = null;
    target.goldTv = null;
    target.giftNumImg = null;
  }
}
