/*
 * A row holder whose three annotated view fields ButterKnife fills from the row's own views while
 * the holder is being constructed.
 */
package os.imlive.miyin.ui.live.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import os.imlive.miyin.R;

public class PubCollectGuideViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.content_ll)
    public LinearLayoutCompat contentLl;
    @BindView(R.id.iv_icon)
    public AppCompatImageView ivIcon;
    @BindView(R.id.tv_content)
    public AppCompatTextView tvContent;

    public PubCollectGuideViewHolder(@NonNull View itemView) {
        super(itemView);
        // bind locates PubCollectGuideViewHolder_ViewBinding and runs its constructor, which
        // assigns all three fields. Renaming a field or changing its id therefore means changing
        // that binding class too.
        ButterKnife.bind(this, itemView);
    }
}
