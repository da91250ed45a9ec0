/*
 * Binds each LabelInfo into a medal-wall cell, loading its icon URL through GlideLoader at a size
 * computed from the label's own width and height. The adapter keeps no state; every size is worked
 * out afresh in convert.
 */
package os.imlive.miyin.ui.me.info.adapter;

import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.R;
import os.imlive.miyin.data.model.LabelInfo;
import os.imlive.miyin.util.DensityUtil;

import app.image.GlideLoader;

public final class UserHonorMedalWallAdapter extends BaseQuickAdapter<LabelInfo, BaseViewHolder> {
    public UserHonorMedalWallAdapter() {
        super(R.layout.item_user_honor_medal_wall);
    }

    @Override
    public void convert(BaseViewHolder holder, LabelInfo item) {
        AppCompatImageView ivMedalWall = holder.getView(R.id.iv_medal_wall);
        // Fixed 22dp height, width scaled by the icon's aspect ratio
        GlideLoader.loadImageResized(FloatingApplication.getInstance(), item.getIconUrl(), DensityUtil.dp2px(22) * item.getWidth() / item.getHeight(), DensityUtil.dp2px(22), ivMedalWall, false);
    }



}
