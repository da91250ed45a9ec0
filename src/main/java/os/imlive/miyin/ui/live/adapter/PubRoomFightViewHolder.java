package os.imlive.miyin.ui.live.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import m.e_2;
import m.f_2;
import m.z.d.l_2;

import os.imlive.framework.view.shape.widget.HTextView;

public final class PubRoomFightViewHolder extends RecyclerView.ViewHolder {

    public final e_2 htvContent$delegate;

    public PubRoomFightViewHolder(View itemView) {
        super(itemView);
        l_2.e(itemView, "itemView");
        // getHtvContent reads its view through this delegate, which is built from
        // PubRoomFightViewHolder$htvContent$2 over this item view.
        this.htvContent$delegate = f_2.b(new PubRoomFightViewHolder$htvContent$2(itemView));
    }

    /**
     * The result is cast to HTextView, so the row's htvContent view must be an HTextView or the
     * cast throws.
     */
    public final HTextView getHtvContent() {
        Object value = this.htvContent$delegate.getValue();
        l_2.d(value, "<get-htvContent>(...)");
        return (HTextView) value;
    }
}
