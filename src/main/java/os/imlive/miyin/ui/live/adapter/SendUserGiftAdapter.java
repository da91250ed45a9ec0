/*
 * Lists GiftUser entries as gift recipients in the shared recipient row, showing each one's avatar
 * and name. The role tag is always hidden. The constructor's list backs the adapter and is also
 * kept in date.
 */
package os.imlive.miyin.ui.live.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import os.imlive.framework.adapter.RxViewHolder;
import os.imlive.framework.view.shape.widget.HTextView;
import os.imlive.miyin.R;
import os.imlive.miyin.data.http.param.GiftUser;

import app.image.GlideLoader;

public class SendUserGiftAdapter extends BaseQuickAdapter<GiftUser, RxViewHolder> {

    public List<GiftUser> date = new ArrayList<>();


    public SendUserGiftAdapter(List<GiftUser> date) {
        super(R.layout.item_send_to_user, date);
        this.date = date;
    }

    @Override
    public void convert(@NonNull RxViewHolder rxViewHolder, GiftUser liveAudienceUser) {
        ImageView imvUserPhoto = rxViewHolder.getView(R.id.imv_user_photo);
        TextView tvUserName = rxViewHolder.getView(R.id.tv_user_name);
        HTextView hTextView = rxViewHolder.getView(R.id.tv_user_type);
        // Hidden on every bind because this adapter never fills the tag, so a recycled row cannot
        // show stale text.
        hTextView.setVisibility(View.GONE);
        GlideLoader.loadWithPlaceholder(getContext(), liveAudienceUser.getHead(), imvUserPhoto);
        tvUserName.setText(liveAudienceUser.getName());
    }

    /**
     * Inflates the row without attaching it and wraps it in RxViewHolder, so holders match the
     * adapter's declared type.
     */
    @NonNull
    @Override
    public RxViewHolder createBaseViewHolder(ViewGroup parent, int layoutId) {
        View captchaView = LayoutInflater.from(getContext()).inflate(layoutId, parent, false);
        return new RxViewHolder(captchaView);
    }

}
