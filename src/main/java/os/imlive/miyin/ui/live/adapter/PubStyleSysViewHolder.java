/*
 * Holds the text, container and image views of one public-screen row, looked up in the constructor
 * so an adapter can set them on each bind.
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

public class PubStyleSysViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_style_sys)
    public AppCompatTextView tvStyleSys;
    @BindView(R.id.content_ll)
    public LinearLayoutCompat contentLl;
    @BindView(R.id.iv_style_sys)
    public AppCompatImageView ivStyleSys;

    public PubStyleSysViewHolder(@NonNull View itemView) {
        super(itemView);
        // The three fields stay null until this bind returns.
        ButterKnife.bind(this, itemView);
    }
}
