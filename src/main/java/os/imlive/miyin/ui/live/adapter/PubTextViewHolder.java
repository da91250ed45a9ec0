/*
 * Holds one row of a RecyclerView with its child views in public fields, which ButterKnife fills
 * when the constructor calls bind, going by the ids in the @BindView annotations.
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

import de.hdodenhof.circleimageview.CircleImageView;

import os.imlive.miyin.R;

public class PubTextViewHolder extends RecyclerView.ViewHolder {


    @BindView(R.id.live_message_layout)
    public LinearLayoutCompat liveMeassageLayout;

    /**
     * Bound as a RelativeLayout here, while PubTextDragonActivityViewHolder reads the same id as a
     * FrameLayout, so the layout inflated for this holder must match this class.
     */
    @BindView(R.id.user_portrait_layout)
    public RelativeLayout userPortraitLayout;

    @BindView(R.id.content_ll)
    public RelativeLayout contentLl;

    @BindView(R.id.iv_vip_top)
    public AppCompatImageView ivVipTop;

    @BindView(R.id.iv_vip_bottom)
    public AppCompatImageView ivVipBottom;

    @BindView(R.id.iv_top_left)
    public AppCompatImageView ivTopLeft;

    @BindView(R.id.iv_bottom_right)
    public AppCompatImageView ivBottomRight;


    @BindView(R.id.iv_headwear)
    public AppCompatImageView headwear;

    @BindView(R.id.civ_user_portrait)
    public CircleImageView userPortrait;

    @BindView(R.id.item_pub_text_tv_text)
    public AppCompatTextView textTv;
    public PubTextViewHolder(@NonNull View view) {
        super(view);
        // Every field is filled before the constructor returns; a missing id or a wrong view class
        // throws here rather than on first use.
        ButterKnife.bind(this, view);
    }
}
