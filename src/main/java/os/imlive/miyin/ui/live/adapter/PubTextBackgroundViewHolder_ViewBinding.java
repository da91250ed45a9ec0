/*
 * Assigns each of PubTextBackgroundViewHolder's fifteen view fields from the row view, checking id
 * and class, and on unbind clears them all along with its own target reference. The holder's
 * constructor triggers this binding through ButterKnife.bind, so every id must exist in the
 * inflated row layout. Unbind is one-shot: after it the holder's fields are null, and any code
 * still reading them gets null rather than a stale view.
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

public class PubTextBackgroundViewHolder_ViewBinding implements Unbinder {
    public PubTextBackgroundViewHolder target;

    @UiThread
    public PubTextBackgroundViewHolder_ViewBinding(PubTextBackgroundViewHolder target, View source) {
        this.target = target;

        // Each call throws IllegalStateException if the id is absent or the found view is not of
        // the requested class, and the quoted text names the field in that message. For example, a
        // layout without iv_prize fails at prizeImage, and no field after it is assigned.
        target.textTv = Utils.findRequiredViewAsType(source, R.id.item_pub_text_tv_text, "field 'textTv'", AppCompatTextView.class);
        target.prizeImage = Utils.findRequiredViewAsType(source, R.id.iv_prize, "field 'prizeImage'", AppCompatImageView.class);
        target.contentLl = Utils.findRequiredViewAsType(source, R.id.content_ll, "field 'contentLl'", LinearLayoutCompat.class);
        target.userPortrait = Utils.findRequiredViewAsType(source, R.id.civ_user_portrait, "field 'userPortrait'", CircleImageView.class);
        target.headwear = Utils.findRequiredViewAsType(source, R.id.iv_headwear, "field 'headwear'", AppCompatImageView.class);
        target.userPortraitLayout = Utils.findRequiredViewAsType(source, R.id.user_portrait_layout, "field 'userPortraitLayout'", FrameLayout.class);
        target.textBackgroundLayout = Utils.findRequiredViewAsType(source, R.id.text_background_layout, "field 'textBackgroundLayout'", LinearLayoutCompat.class);
        target.ivRedPacketTop = Utils.findRequiredViewAsType(source, R.id.iv_red_packet_top, "field 'ivRedPacketTop'", AppCompatImageView.class);
        target.ivVipTop = Utils.findRequiredViewAsType(source, R.id.iv_vip_top, "field 'ivVipTop'", AppCompatImageView.class);
        target.ivVipBottom = Utils.findRequiredViewAsType(source, R.id.iv_vip_bottom, "field 'ivVipBottom'", AppCompatImageView.class);
        target.ivIcTrueLove = Utils.findRequiredViewAsType(source, R.id.iv_ic_true_love, "field 'ivIcTrueLove'", AppCompatImageView.class);
        target.ivTopLeft = Utils.findRequiredViewAsType(source, R.id.iv_top_left, "field 'ivTopLeft'", AppCompatImageView.class);
        target.ivBottomRight = Utils.findRequiredViewAsType(source, R.id.iv_bottom_right, "field 'ivBottomRight'", AppCompatImageView.class);
        target.ivVipTopContent = Utils.findRequiredViewAsType(source, R.id.iv_vip_top_content, "field 'ivVipTopContent'", AppCompatImageView.class);
        target.ivVipBottomContent = Utils.findRequiredViewAsType(source, R.id.iv_vip_bottom_content, "field 'ivVipBottomContent'", AppCompatImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PubTextBackgroundViewHolder target = this.target;
        // Reading target into a local first lets the fields be cleared after this.target is
        // nulled, and a repeated unbind fails here instead of silently clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field means the holder no longer keeps the row's views reachable.
        target.textTv = null;
        target.prizeImage = null;
        target.contentLl = null;
        target.userPortrait = null;
        target.headwear = null;
        target.userPortraitLayout = null;
        target.textBackgroundLayout = null;
        target.ivRedPacketTop = null;
        target.ivVipTop = null;
        target.ivVipBottom = null;
        target.ivIcTrueLove = null;
        target.ivTopLeft = null;
        target.ivBottomRight = null;
        target.ivVipTopContent = null;
        target.ivVipBottomContent = null;
    }
}
