/*
 * Holds six views of a public message row: the text, a circular portrait with headwear, a prize
 * image, the content container and the portrait's frame. ButterKnife.bind assigns all of them in
 * the constructor.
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

public class PubMessageViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.item_pub_text_tv_text)
    public AppCompatTextView textTv;

    /**
     * The field type must match the layout. Here civ_user_portrait is bound as a CircleImageView,
     * so rows using this holder need a layout where the view with that id is a CircleImageView.
     */
    @BindView(R.id.civ_user_portrait)
    public CircleImageView userPortrait;

    @BindView(R.id.iv_headwear)
    public AppCompatImageView headwear;

    @BindView(R.id.iv_prize)
    public AppCompatImageView prize;

    @BindView(R.id.content_ll)
    public LinearLayoutCompat   contentLl;

    @BindView(R.id.user_portrait_layout)
    public FrameLayout          userPortraitLayout;

    public PubMessageViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }
}
