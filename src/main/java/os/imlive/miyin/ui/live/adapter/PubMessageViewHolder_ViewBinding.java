/*
 * Looks up each of the six PubMessageViewHolder views by id in the source view and writes it into
 * the holder's public field, and unbind reverses this by nulling the same fields. If a lookup
 * fails, the constructor stops with an exception: the fields assigned before it stay set and the
 * rest stay null.
 */
package os.imlive.miyin.ui.live.adapter;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;

import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.internal.Utils;

import os.imlive.miyin.R;

public class PubMessageViewHolder_ViewBinding implements Unbinder {
  public PubMessageViewHolder target;

  @UiThread
  public PubMessageViewHolder_ViewBinding(PubMessageViewHolder target, View source) {
    this.target = target;

    // Lookups run in field order. The quoted description string appears only in the exception
    // message.
    target.textTv = Utils.findRequiredViewAsType(source, R.id.item_pub_text_tv_text, "field 'textTv'", AppCompatTextView.class);
    target.userPortrait = Utils.findRequiredViewAsType(source, R.id.civ_user_portrait, "field 'userPortrait'", CircleImageView.class);
    target.headwear = Utils.findRequiredViewAsType(source, R.id.iv_headwear, "field 'headwear'", AppCompatImageView.class);
    target.prize = Utils.findRequiredViewAsType(source, R.id.iv_prize, "field 'prize'", AppCompatImageView.class);
    target.contentLl = Utils.findRequiredViewAsType(source, R.id.content_ll, "field 'contentLl'", LinearLayoutCompat.class);
    target.userPortraitLayout = Utils.findRequiredViewAsType(source, R.id.user_portrait_layout, "field 'userPortraitLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PubMessageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind throws instead of clearing the
    // holder a second time.
    this.target = null;

    target.textTv = null;
    target.userPortrait = null;
    target.headwear = null;
    target.prize = null;
    target.contentLl = null;
    target.userPortraitLayout = null;
  }
}
