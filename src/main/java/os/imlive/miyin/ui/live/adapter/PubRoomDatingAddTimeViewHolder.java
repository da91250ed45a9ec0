/*
 * Keeps the text, container and icon views of one public-screen row, looked up once from the item
 * view when the holder is built, for an adapter to fill on each bind.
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
 * 房间公屏——交友时长增加
 */
public class PubRoomDatingAddTimeViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_content)
    public TextView tv;
    @BindView(R.id.ll_content)
    public LinearLayout content;
    @BindView(R.id.imv_icon)
    public ImageView icon;

    public PubRoomDatingAddTimeViewHolder(@NonNull View itemView) {
        super(itemView);
        // Fields stay null until this bind returns.
        ButterKnife.bind(this, itemView);
    }

}
