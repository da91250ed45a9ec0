/*
 * Holds a row whose content_ll is a LinearLayoutCompat and whose text view is read as a plain
 * TextView, both filled by ButterKnife in the constructor.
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

public class PubTitleViewMVPHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.content_ll)
    public LinearLayoutCompat contentLl;

    @BindView(R.id.item_pub_text_tv_text)
    public TextView textTv;

    public PubTitleViewMVPHolder(@NonNull View view) {
        super(view);
        ButterKnife.bind(this, view);
    }
}
