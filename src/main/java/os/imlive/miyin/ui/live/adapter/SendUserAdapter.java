/*
 * Lists audience users as gift recipients, each with an avatar and a name, in the shared recipient
 * row layout. The constructor's list backs the adapter and is also kept in date.
 */
package os.imlive.miyin.ui.live.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import os.imlive.framework.adapter.RxViewHolder;
import os.imlive.miyin.R;
import os.imlive.miyin.data.model.LiveAudienceUser;

public class SendUserAdapter extends BaseQuickAdapter<LiveAudienceUser, RxViewHolder> {

    public List<LiveAudienceUser> date = new ArrayList<>();


    public SendUserAdapter(List<LiveAudienceUser> date) {
        super(R.layout.item_send_to_user, date);
        this.date = date;
    }

    @Override
    public void convert(@NonNull RxViewHolder rxViewHolder, LiveAudienceUser liveAudienceUser) {
        ImageView imvUserPhoto = rxViewHolder.getView(R.id.imv_user_photo);
        TextView tvUserName = rxViewHolder.getView(R.id.tv_user_name);
        // Glide.with on the view ties the request to that view, so a recycled row's earlier
        // request is replaced by this one.
        Glide.with(imvUserPhoto).load(liveAudienceUser.getAvatar()).into(imvUserPhoto);
        tvUserName.setText(liveAudienceUser.getName());
    }

    /**
     * Inflates without attaching to the parent and wraps the view in RxViewHolder to match the
     * declared holder type. tv_user_type is never touched in this adapter, so it appears as the
     * layout defines it.
     */
    @NonNull
    @Override
    public RxViewHolder createBaseViewHolder(ViewGroup parent, int layoutId) {
        View captchaView = LayoutInflater.from(getContext()).inflate(layoutId, parent, false);
        return new RxViewHolder(captchaView);
    }

}
