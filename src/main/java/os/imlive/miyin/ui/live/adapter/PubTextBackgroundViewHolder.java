/*
 * Caches fifteen views of one public-screen text row, namely the text, its container layouts, a
 * circular portrait inside a frame layout and many image views, found once when the holder is
 * built so later binds write into them without searching the view tree.
 */
package os.imlive.miyin.ui.live.adapter;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.hdodenhof.circleimageview.CircleImageView;

import os.imlive.miyin.R;

public class PubTextBackgroundViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.item_pub_text_tv_text)
    public AppCompatTextView textTv;
    @BindView(R.id.iv_prize)
    public AppCompatImageView prizeImage;
    @BindView(R.id.content_ll)
    public LinearLayoutCompat contentLl;
    /**
     * CircleImageView from the de.hdodenhof library draws its image clipped to a circle.
     */
    @BindView(R.id.civ_user_portrait)
    public CircleImageView userPortrait;
    @BindView(R.id.iv_headwear)
    public AppCompatImageView headwear;
    @BindView(R.id.user_portrait_layout)
    public FrameLayout userPortraitLayout;
    @BindView(R.id.text_background_layout)
    public LinearLayoutCompat textBackgroundLayout;
    @BindView(R.id.iv_red_packet_top)
    public AppCompatImageView ivRedPacketTop;
    @BindView(R.id.iv_vip_top)
    public AppCompatImageView ivVipTop;
    @BindView(R.id.iv_vip_bottom)
    public AppCompatImageView ivVipBottom;
    @BindView(R.id.iv_ic_true_love)
    public AppCompatImageView ivIcTrueLove;
    @BindView(R.id.iv_top_left)
    public AppCompatImageView ivTopLeft;
    @BindView(R.id.iv_bottom_right)
    public AppCompatImageView ivBottomRight;
    @BindView(R.id.iv_vip_top_content)
    public AppCompatImageView ivVipTopContent;
    @BindView(R.id.iv_vip_bottom_content)
    public AppCompatImageView ivVipBottomContent;

    public PubTextBackgroundViewHolder(@NonNull View itemView) {
        super(itemView);
        // ButterKnife.bind constructs PubTextBackgroundViewHolder_ViewBinding, which assigns every
        // field; any id missing from the layout makes this constructor throw.
        ButterKnife.bind(this, itemView);
    }
}
