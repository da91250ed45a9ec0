/*
 * Connects each view field of a GiftAdapter.GiftHolder to the matching view inside one inflated
 * gift cell, and later clears those links. The constructor runs once per holder and looks up every
 * field by its view id under the given root. unbind releases the views again. The target reference
 * also records whether the binding is still live.
 */
package os.imlive.miyin.ui.live.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import os.imlive.miyin.R;

public class GiftAdapter$GiftHolder_ViewBinding implements Unbinder {
   /**
    * Holder whose fields are filled; unbind sets it to null, so a non-null value means the views
    * are still bound.
    */
   public GiftAdapter.GiftHolder target;

   @UiThread
   public GiftAdapter$GiftHolder_ViewBinding(GiftAdapter.GiftHolder target, View source) {
      this.target = target;
      // Each lookup throws if the id is absent under source or the view found is not of the
      // requested class; the quoted text names the field in that error.
      target.giftImg = Utils.findRequiredViewAsType(source, R.id.gift_img, "field 'giftImg'", AppCompatImageView.class);
      target.giftNumImg = Utils.findRequiredViewAsType(source, R.id.gift_num_img, "field 'giftNumImg'", AppCompatImageView.class);
      target.animationFl = Utils.findRequiredViewAsType(source, R.id.animation_fl, "field 'animationFl'", RelativeLayout.class);
      target.lianImg = Utils.findRequiredViewAsType(source, R.id.lian_img, "field 'lianImg'", ImageView.class);
      target.giftTagTv = Utils.findRequiredViewAsType(source, R.id.gift_tag_tv, "field 'giftTagTv'", TextView.class);
      target.giftTagVipTv = Utils.findRequiredViewAsType(source, R.id.gift_tag_vip_tv, "field 'giftTagVipTv'", TextView.class);
      target.giftNameTv = Utils.findRequiredViewAsType(source, R.id.gift_name_tv, "field 'giftNameTv'", TextView.class);
      target.giftPriceTv = Utils.findRequiredViewAsType(source, R.id.gift_price_tv, "field 'giftPriceTv'", TextView.class);
      target.giftContentLl = Utils.findRequiredViewAsType(source, R.id.gift_content_ll, "field 'giftContentLl'", LinearLayout.class);
      target.giftWaitImg = Utils.findRequiredViewAsType(source, R.id.gift_wait_img, "field 'giftWaitImg'", AppCompatImageView.class);
      target.giftLl = Utils.findRequiredViewAsType(source, R.id.gift_ll, "field 'giftLl'", RelativeLayout.class);
      target.giftWaitFl = Utils.findRequiredViewAsType(source, R.id.gift_wait_fl, "field 'giftWaitFl'", FrameLayout.class);
      target.tvGiftNum = Utils.findRequiredViewAsType(source, R.id.tv_gift_num, "field 'tvGiftNum'", TextView.class);
   }

   @Override
   @CallSuper
   public void unbind() {
      // Copied to a local first so the field can be nulled before the holder's view fields are
      // cleared through the local.
      GiftAdapter.GiftHolder target = this.target;
      if (target == null) {
         // A second unbind on the same binding lands here, because the first call already set
         // target to null.
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         // Clearing every field means the holder no longer refers to any view of the cell it was
         // bound to.
         target.giftImg = null;
         target.giftNumImg = null;
         target.animationFl = null;
         target.lianImg = null;
         target.giftTagTv = null;
         target.giftTagVipTv = null;
         target.giftNameTv = null;
         target.giftPriceTv = null;
         target.giftContentLl = null;
         target.giftWaitImg = null;
         target.giftLl = null;
         target.giftWaitFl = null;
         target.tvGiftNum = null;
      }
   }
}
