/*
 * Holds a title-style row and, when constructed, picks its marker icon and how its text sits
 * inside a RelativeLayout, based on the view type.
 */
package os.imlive.miyin.ui.live.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import os.imlive.miyin.R;

public class PubTitleViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.content_ll)
    public RelativeLayout contentLl;

    @BindView(R.id.item_pub_text_tv_text)
    public TextView textTv;

    @BindView(R.id.iv_title_mark)
    public AppCompatImageView textIv;

    /**
     * viewType is compared with PubViewType ordinals, so it must be the ordinal the adapter used.
     * PK_BEGIN_END gives the PK icon with text centred vertically, TITLE gives the notice icon
     * with text at the top, and any other value keeps the layout's own icon and rules.
     */
    public PubTitleViewHolder(@NonNull View view, int viewType) {
        super(view);
        ButterKnife.bind(this, view);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) textTv.getLayoutParams();
        if (viewType == PubViewType.PK_BEGIN_END.ordinal()) {
            textIv.setImageResource(R.mipmap.icon_pk_pub);
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        } else if (viewType == PubViewType.TITLE.ordinal()) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            textIv.setImageResource(R.mipmap.notice_icon);
        }
        // Setting the changed params back makes the view apply the new rule on its next layout
        // pass.
        textTv.setLayoutParams(layoutParams);

    }
}
