/*
 * Holds the views of one follow message row in a RecyclerView, with each public field filled from
 * the item view by the id in its BindView annotation. The constructor binds all fields at once
 * through ButterKnife, so they are set before any adapter code can read them.
 */
package os.imlive.miyin.ui.live.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.hdodenhof.circleimageview.CircleImageView;

import os.imlive.miyin.R;

public class PubFollowViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.item_pub_follow_tv_follow)
    public AppCompatTextView followTv;
    @BindView(R.id.civ_user_portrait)
    public CircleImageView userPortrait;
    @BindView(R.id.iv_headwear)
    public AppCompatImageView headwear;
    @BindView(R.id.content_ll)
    public RelativeLayout contentLl;
    @BindView(R.id.user_portrait_layout)
    public FrameLayout userPortraitLayout;
    @BindView(R.id.item_pub_text_tv_text)
    public TextView pubTextView;

    @BindView(R.id.iv_vip_top)
    public AppCompatImageView ivVipTop;

    @BindView(R.id.iv_vip_bottom)
    public AppCompatImageView ivVipBottom;

    @BindView(R.id.iv_top_left)
    public AppCompatImageView ivTopLeft;

    @BindView(R.id.iv_bottom_right)
    public AppCompatImageView ivBottomRight;

    @BindView(R.id.ll_follow)
    public LinearLayoutCompat followLl;

    public PubFollowViewHolder(@NonNull View itemView) {
        super(itemView);
        // Runs after super so itemView is already stored; a missing id or a view of the wrong type
        // throws here, when the holder is built, rather than on first use.
        ButterKnife.bind(this, itemView);
    }
}
