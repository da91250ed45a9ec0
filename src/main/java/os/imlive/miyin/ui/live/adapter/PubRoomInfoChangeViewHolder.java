/*
 * Holds the text, container and icon views of one public-screen row, bound from the item view at
 * construction so an adapter can set them for each item.
 */
package os.imlive.miyin.ui.live.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import os.imlive.miyin.R;

/**
 * 房间公屏——房间信息变更
 */
public class PubRoomInfoChangeViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_content)
    public TextView tv;
    @BindView(R.id.ll_content)
    public LinearLayout content;
    @BindView(R.id.imv_icon)
    public ImageView icon;

    public PubRoomInfoChangeViewHolder(@NonNull View itemView) {
        super(itemView);
        // The fields are null until this call completes.
        ButterKnife.bind(this, itemView);
    }

}
