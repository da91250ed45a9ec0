/*
 * Binds live-room audience users into rows. Each row shows the user's name, a gender icon, a
 * circular avatar, an optional headwear frame and a horizontal strip of labels. The footer bar
 * appears only on the last row, and the colour of the name text is chosen by the constructor's
 * position argument. Every optional view is reset on each bind because rows are recycled.
 */
package os.imlive.miyin.ui.live.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.R;
import os.imlive.miyin.data.model.Gender;
import os.imlive.miyin.data.model.LabelInfo;
import os.imlive.miyin.data.model.LiveAudienceUser;
import os.imlive.miyin.loader.ImageLoader;
import os.imlive.miyin.ui.me.info.adapter.LabelInfoAdapter;

import app.image.GlideLoader;

public class AudienceAdapter extends BaseQuickAdapter<LiveAudienceUser, BaseViewHolder> {

    /**
     * Selects the name colour for every row of this adapter. A value of 0 gives the main text
     * colour, and 1 or 2 give white. Any other value leaves the colour the layout or a recycled
     * row already had.
     */
    public int position = 0;

    public AudienceAdapter() {
        super(R.layout.item_audience_info);
    }

    public AudienceAdapter(int position) {
        super(R.layout.item_audience_info);
        this.position = position;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, LiveAudienceUser audienceUser) {
        AppCompatImageView idIvGender = holder.getView(R.id.item_audience_iv_gender);
        AppCompatImageView idCivAvatar = holder.getView(R.id.item_audience_iv_avatar);
        LinearLayout llyBottom = holder.getView(R.id.lly_bottom);
        // Hidden first on every bind, so that a recycled row that was once last does not keep the
        // footer. It is shown again further down only for the final item.
        llyBottom.setVisibility(View.GONE);
        holder.setText(R.id.item_audience_tv_username, audienceUser.getName());
        // Any gender other than the female enum name gets the male icon. getGender() must not
        // return null here, because equals is called on it.
        idIvGender.setImageResource(audienceUser.getGender().equals(Gender.female.name()) ? R.mipmap.lady_icon : R.mipmap.man_icon);
        ImageLoader.loadCircle(getContext(), audienceUser.getAvatar(), idCivAvatar, R.drawable.comm_head_round);

        ImageView ivHeadBox = holder.getView(R.id.head_box_img);
        // The frame is shown only for a non-empty headwear URL. It is hidden otherwise, so a
        // recycled row does not keep another user's frame.
        if (!TextUtils.isEmpty(audienceUser.getHeadwearUrl())) {
            ivHeadBox.setVisibility(View.VISIBLE);
            GlideLoader.loadWithPlaceholder(FloatingApplication.getInstance(),

                    audienceUser.getHeadwearUrl(), ivHeadBox);
        } else {
            ivHeadBox.setVisibility(View.GONE);
        }

        // A new label adapter and layout manager are attached on each bind. When the user has no
        // labels, the list's adapter is cleared.
        if (audienceUser.getListLabel() != null && audienceUser.getListLabel().size() > 0) {
            RecyclerView mRvLabel = holder.getView(R.id.rv_table_list);
            BaseQuickAdapter<LabelInfo, BaseViewHolder> mTableAdapter = new LabelInfoAdapter(getContext());
            mTableAdapter.addData(audienceUser.getListLabel());
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRvLabel.setLayoutManager(layoutManager);
            mRvLabel.setAdapter(mTableAdapter);
        } else {
            RecyclerView mRvLabel = holder.getView(R.id.rv_table_list);
            mRvLabel.setAdapter(null);
        }

        // indexOf matches by equals and returns the first hit. The footer therefore appears only
        // when that first match sits at size - 1. With a single item, index 0 equals size - 1, so
        // the footer shows.
        if (getData().indexOf(audienceUser) == getData().size() - 1) {
            llyBottom.setVisibility(View.VISIBLE);
        }
        // 听众在线榜用户网名的颜色区分
        if (position == 0) {
            holder.setTextColor(R.id.item_audience_tv_username, getContext().getResources().getColor(R.color.main_text_color));
        } else if (position == 1) {
            holder.setTextColor(R.id.item_audience_tv_username, getContext().getResources().getColor(R.color.white));
        } else if (position == 2) {
            holder.setTextColor(R.id.item_audience_tv_username, getContext().getResources().getColor(R.color.white));
        }
    }
}
