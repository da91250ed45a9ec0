/*
 * Connects each of PubStyleIconOutViewHolder's eight view fields to the matching view inside the
 * row and sets them all back to null on unbind. The constructor runs during ButterKnife.bind from
 * the holder's constructor. Unbind may be called once; after it, this binding no longer references
 * the holder and the holder no longer references its views.
 */
package os.imlive.miyin.ui.live.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import os.imlive.miyin.R;

public class PubStyleIconOutViewHolder_ViewBinding implements Unbinder {
    public PubStyleIconOutViewHolder target;

    @UiThread
    public PubStyleIconOutViewHolder_ViewBinding(PubStyleIconOutViewHolder target, View source) {
        this.target = target;

        // Every lookup must succeed: a missing id, or a view whose class differs from the one
        // requested, makes the call throw with the quoted field name in its message, so editing
        // the row layout without keeping these ids fails when the holder is created.
        target.textTv = Utils.findRequiredViewAsType(source, R.id.item_pub_text_tv_text, "field 'textTv'", AppCompatTextView.class);
        target.contentLl = Utils.findRequiredViewAsType(source, R.id.content_ll, "field 'contentLl'", RelativeLayout.class);
        target.liveMeassageLayout = Utils.findRequiredViewAsType(source, R.id.live_message_layout, "field 'liveMeassageLayout'", LinearLayoutCompat.class);
        target.ivVipTop = Utils.findRequiredViewAsType(source, R.id.iv_vip_top, "field 'ivVipTop'", AppCompatImageView.class);
        target.ivVipBottom = Utils.findRequiredViewAsType(source, R.id.iv_vip_bottom, "field 'ivVipBottom'", AppCompatImageView.class);
        target.ivTopLeft = Utils.findRequiredViewAsType(source, R.id.iv_top_left, "field 'ivTopLeft'", AppCompatImageView.class);
        target.ivBottomRight = Utils.findRequiredViewAsType(source, R.id.iv_bottom_right, "field 'ivBottomRight'", AppCompatImageView.class);
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", AppCompatImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PubStyleIconOutViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textTv = null;
        target.contentLl = null;
        target.liveMeassageLayout = null;
        target.ivVipTop = null;
        target.ivVipBottom = null;
        target.ivTopLeft = null;
        target.ivBottomRight = null;
        target.ivIcon = null;
    }
}
