/*
 * Holds one public-screen row's text view and its container, looked up once when the holder is
 * created so an adapter can fill them on each bind.
 */
package os.imlive.miyin.ui.live.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import os.imlive.miyin.R;

public class PubPKTipViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.item_pub_text_tv_text)
    public TextView textTv;
    @BindView(R.id.content_ll)
    public LinearLayoutCompat contentLl;

    public PubPKTipViewHolder(@NonNull View itemView) {
        super(itemView);
        // The fields stay null until this bind returns.
        ButterKnife.bind(this, itemView);
    }
}
