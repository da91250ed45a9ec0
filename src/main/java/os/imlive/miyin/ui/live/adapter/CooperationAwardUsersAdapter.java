/*
 * Binds one award cell: the icon loads through GlideLoader with a placeholder, the prize
 * description is the name, and a count line follows.
 */
package os.imlive.miyin.ui.live.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.image.GlideLoader;

import os.imlive.miyin.R;
import os.imlive.miyin.data.model.CooperateAwardVo;

public final class CooperationAwardUsersAdapter extends BaseQuickAdapter<CooperateAwardVo, BaseViewHolder> {

    public CooperationAwardUsersAdapter() {
        super(R.layout.item_cooperation_award_user);
    }

    @Override
    public void convert(BaseViewHolder holder, CooperateAwardVo item) {
        GlideLoader.loadWithPlaceholder(getContext(), item.getIconUrl(), (ImageView) holder.getView(R.id.imv_content));
        ((TextView) holder.getView(R.id.tv_name)).setText(item.getPrizeDesc());
        ((TextView) holder.getView(R.id.tv_count)).setText("x" + item.getPrizeNum() + item.getPrizeUnit());
    }
}
