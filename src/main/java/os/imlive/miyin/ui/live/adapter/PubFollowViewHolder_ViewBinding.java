/*
 * Fills and clears the view fields of a PubFollowViewHolder. The constructor looks up each field's
 * view by id under the given source view and writes it into the target. unbind later nulls each of
 * those fields and drops the target, so a binding can be released only once.
 */
package os.imlive.miyin.ui.live.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import os.imlive.miyin.R;

public class PubFollowViewHolder_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the holder; it becomes null after unbind, which marks the binding as
   * cleared.
   */
  public PubFollowViewHolder target;

  @UiThread
  public PubFollowViewHolder_ViewBinding(PubFollowViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is absent or its view is not
    // of the given class; the quoted field name only serves to name the field in that message.
    target.followTv = Utils.findRequiredViewAsType(source, R.id.item_pub_follow_tv_follow, "field 'followTv'", AppCompatTextView.class);
    target.userPortrait = Utils.findRequiredViewAsType(source, R.id.civ_user_portrait, "field 'userPortrait'", CircleImageView.class);
    target.headwear = Utils.findRequiredViewAsType(source, R.id.iv_headwear, "field 'headwear'", AppCompatImageView.class);
    target.contentLl = Utils.findRequiredViewAsType(source, R.id.content_ll, "field 'contentLl'", RelativeLayout.class);
    target.userPortraitLayout = Utils.findRequiredViewAsType(source, R.id.user_portrait_layout, "field 'userPortraitLayout'", FrameLayout.class);
    target.pubTextView = Utils.findRequiredViewAsType(source, R.id.item_pub_text_tv_text, "field 'pubTextView'", TextView.class);
    target.ivVipTop = Utils.findRequiredViewAsType(source, R.id.iv_vip_top, "field 'ivVipTop'", AppCompatImageView.class);
    target.ivVipBottom = Utils.findRequiredViewAsType(source, R.id.iv_vip_bottom, "field 'ivVipBottom'", AppCompatImageView.class);
    target.ivTopLeft = Utils.findRequiredViewAsType(source, R.id.iv_top_left, "field 'ivTopLeft'", AppCompatImageView.class);
    target.ivBottomRight = Utils.findRequiredViewAsType(source, R.id.iv_bottom_right, "field 'ivBottomRight'", AppCompatImageView.class);
    target.followLl = Utils.findRequiredViewAsType(source, R.id.ll_follow, "field 'followLl'", LinearLayoutCompat.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PubFollowViewHolder target = this.target;
    // A second call to unbind fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so any later unbind hits the check above even while the
    // holder itself is still in use.
    this.target = null;

    // Nulls each field the constructor set, so the holder keeps no references to these views once
    // unbound.
    target.followTv = null;
    target.userPortrait = null;
    target.headwear = null;
    target.contentLl = null;
    target.userPortraitLayout = null;
    target.pubTextView = null;
    target.ivVipTop = null;
    target.ivVipBottom = null;
    target.ivTopLeft = null;
    target.ivBottomRight = null;
    target.followLl = null;
  }
}
