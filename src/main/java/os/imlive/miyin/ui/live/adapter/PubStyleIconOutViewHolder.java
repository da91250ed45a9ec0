/*
 * Caches the views of one public-screen message row, its text, container layouts and several image
 * views placed around it, looked up once when the holder is built so each later bind reuses them
 * instead of searching the view tree again.
 */
package os.imlive.miyin.ui.live.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import os.imlive.miyin.R;

public class PubStyleIconOutViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.item_pub_text_tv_text)
    public AppCompatTextView textTv;
    @BindView(R.id.content_ll)
    public RelativeLayout contentLl;
    @BindView(R.id.live_message_layout)
    public LinearLayoutCompat liveMeassageLayout;
    @BindView(R.id.iv_vip_top)
    public AppCompatImageView ivVipTop;
    @BindView(R.id.iv_vip_bottom)
    public AppCompatImageView ivVipBottom;
    @BindView(R.id.iv_top_left)
    public AppCompatImageView ivTopLeft;
    @BindView(R.id.iv_bottom_right)
    public AppCompatImageView ivBottomRight;
    @BindView(R.id.iv_icon)
    public AppCompatImageView ivIcon;

    public PubStyleIconOutViewHolder(@NonNull View itemView) {
        super(itemView);
        // ButterKnife.bind constructs PubStyleIconOutViewHolder_ViewBinding, which assigns all
        // eight fields; reading them before this returns gives null.
        ButterKnife.bind(this, itemView);
    }
}
