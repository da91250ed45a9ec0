/*
 * Binds LiveAudienceUser entries to full audience rows with a name, a gender icon, a circular
 * avatar, an optional headwear frame and an optional horizontal label list. position picks the
 * name colour, and only the row bound to the last data item reveals the bottom section. Each
 * optional part is set on both branches, so recycled rows do not keep another user's views.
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

public class UnionAudienceAdapter extends BaseQuickAdapter<LiveAudienceUser, BaseViewHolder> {
    /**
     * 列表类型（0、1、2），决定用户名颜色
     */
    public int position = 0;

    public UnionAudienceAdapter(int position) {
        super(R.layout.item_audience_info);
        this.position = position;
    }

    /**
     * Leaves position at 0, so names use main_text_color.
     */
    public UnionAudienceAdapter( ) {
        super(R.layout.item_audience_info);
    }


    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, LiveAudienceUser liveAudienceUser) {
        AppCompatImageView itemAudienceIvGender = baseViewHolder.getView(R.id.item_audience_iv_gender);
        AppCompatImageView tvFreeMonkey = baseViewHolder.getView(R.id.item_audience_iv_avatar);
        LinearLayout llyBottom = baseViewHolder.getView(R.id.lly_bottom);
        // Hidden up front; the last-item check further down shows it again only for the final
        // entry.
        llyBottom.setVisibility(View.GONE);
        baseViewHolder.setText(R.id.item_audience_tv_username, liveAudienceUser.getName());
        // Any gender string other than Gender.female's name, including male or unknown, gets the
        // man icon; getGender() must not return null here, or equals throws.
        itemAudienceIvGender.setImageResource(liveAudienceUser.getGender().equals(Gender.female.name()) ? R.mipmap.lady_icon : R.mipmap.man_icon);
        ImageLoader.loadCircle(getContext(), liveAudienceUser.getAvatar(), tvFreeMonkey, R.drawable.comm_head_round);
        ImageView headBoxImg = baseViewHolder.getView(R.id.head_box_img);
        // The frame is shown only for a non-empty headwear URL and hidden otherwise, so a recycled
        // row drops a previous user's frame.
        if (!TextUtils.isEmpty(liveAudienceUser.getHeadwearUrl())) {
            headBoxImg.setVisibility(View.VISIBLE);
            GlideLoader.loadWithPlaceholder(FloatingApplication.getInstance(), liveAudienceUser.getHeadwearUrl(), headBoxImg);
        } else {
            headBoxImg.setVisibility(View.GONE);
        }
        // A non-null, non-empty label list gets a new LabelInfoAdapter on each bind. Otherwise the
        // adapter is set to null, so a recycled row drops the previous user's labels.
        if (liveAudienceUser.getListLabel() != null && liveAudienceUser.getListLabel().size() > 0) {
            RecyclerView rvTable = baseViewHolder.getView(R.id.rv_table_list);
            BaseQuickAdapter<LabelInfo, BaseViewHolder> adapter = new LabelInfoAdapter(getContext());
            adapter.addData(liveAudienceUser.getListLabel());
            LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getContext());
            mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvTable.setLayoutManager(mLinearLayoutManager);
            rvTable.setAdapter(adapter);
        } else {
            RecyclerView rvTable = baseViewHolder.getView(R.id.rv_table_list);
            rvTable.setAdapter(null);
        }
        // indexOf returns the first equal element, so with 5 items only the one at index 4 shows
        // the bottom section. If the last item equals an earlier one, the earlier index is found
        // and nothing is shown. The list is scanned on every bind.
        if (getData().indexOf(liveAudienceUser) == getData().size() - 1) {
            llyBottom.setVisibility(View.VISIBLE);
        }
        // 0 uses main_text_color and 1 or 2 use white; any other value sets no colour, so the view
        // keeps the colour it already had.
        if (position == 0) {
            baseViewHolder.setTextColor(R.id.item_audience_tv_username, getContext().getResources().getColor(R.color.main_text_color));
        } else if (position == 1) {
            baseViewHolder.setTextColor(R.id.item_audience_tv_username, getContext().getResources().getColor(R.color.white));
        } else if (position == 2) {
            baseViewHolder.setTextColor(R.id.item_audience_tv_username, getContext().getResources().getColor(R.color.white));
        }
    }
}
