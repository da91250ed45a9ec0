/*
 * Binds gift-wall entries into square icon tiles whose width comes from the constructor, four per
 * row by default. Each bind sets the tile and icon sizes, the gift name and the count texts, and
 * picks a lit or unlit look from getLightUp. Lit gifts load the icon in colour; unlit ones load it
 * in black and white and grey out every text. The standard-count view is hidden at the start of
 * each bind and shown only where an obtained/standard pair is displayed.
 */
package os.imlive.miyin.ui.me.info.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.R;
import os.imlive.miyin.data.model.GiftWallListBean;
import os.imlive.miyin.kt.ExtKt;
import os.imlive.miyin.loader.ImageLoader;
import os.imlive.miyin.util.DensityUtil;

public final class UserHonorGiftWallAdapter extends BaseQuickAdapter<GiftWallListBean, BaseViewHolder> {
    public final int itemWidth;

    public final int getItemWidth() {
        return this.itemWidth;
    }

    public UserHonorGiftWallAdapter(int itemWidth) {
        super(R.layout.item_user_honor_gift_wall);
        this.itemWidth = itemWidth;
    }

    public UserHonorGiftWallAdapter() {
        // Screen width minus 116dp, split in four: on a 1080px screen where 116dp converts to
        // 348px, each tile is (1080 - 348) / 4 = 183px.
        this(((DensityUtil.getScreenWidth() - DensityUtil.dp2px2(116)) / 4));
    }

    @Override
    public void convert(BaseViewHolder holder, GiftWallListBean item) {
        ViewGroup clParent = (ConstraintLayout)holder.getView(R.id.cl_parent);
        ViewGroup.LayoutParams clParentLayoutParams = clParent.getLayoutParams();
        clParentLayoutParams.width = this.itemWidth;
        // The height follows the content.
        clParentLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        clParent.setLayoutParams(clParentLayoutParams);
        TextView tvGiftName = (AppCompatTextView)holder.getView(R.id.tv_gift_name);
        tvGiftName.setText(item.getGiftName() == null ? "" : item.getGiftName());

        TextView tvGiftCountObtain = (AppCompatTextView)holder.getView(R.id.tv_gift_count_obtain);
        TextView tvGiftCountStandard = (AppCompatTextView)holder.getView(R.id.tv_gift_count_standard);
        // Hidden on every bind so a recycled row that showed a standard count does not keep it
        // when this item shows the xN form.
        tvGiftCountStandard.setVisibility(View.GONE);
        ImageView ivGift = (AppCompatImageView)holder.getView(R.id.iv_gift);
        ViewGroup.LayoutParams layoutParams = ivGift.getLayoutParams();
        layoutParams.width = this.itemWidth;
        layoutParams.height = this.itemWidth;
        ivGift.setLayoutParams(layoutParams);
        int obtain = item.getObtainNum();
        int standard = item.getLightUpStandard();
        if (item.getLightUp()) {
            ImageLoader.load(FloatingApplication.getInstance(), item.getGiftIcon(), ivGift, null);
            // A lit gift below its standard shows the progress pair, e.g. obtain 3 and standard 5
            // give "3/" then "5"; at or above the standard it shows "x" and the count, e.g. "x7".
            if (obtain < standard) {
                tvGiftCountStandard.setVisibility(View.VISIBLE);
                tvGiftCountObtain.setText(item.getObtainNum() + "/");
                ExtKt.color(tvGiftCountObtain, R.color.color_813BFF);
                tvGiftCountStandard.setText(String.valueOf(item.getLightUpStandard()));
                ExtKt.color(tvGiftCountStandard, R.color.main_text_color);
            } else {
                tvGiftCountObtain.setText("x" + item.getObtainNum());
                ExtKt.color(tvGiftCountObtain, R.color.main_text_color);
            }

            ExtKt.color(tvGiftName, R.color.main_text_color);
        } else {
            ImageLoader.loadBlackWhite(FloatingApplication.getInstance(), item.getGiftIcon(), ivGift, null);
            tvGiftCountStandard.setVisibility(View.VISIBLE);
            tvGiftCountObtain.setText(item.getObtainNum() + "/");
            ExtKt.color(tvGiftCountObtain, R.color.color_8B8B8E);
            tvGiftCountStandard.setText(String.valueOf(item.getLightUpStandard()));
            ExtKt.color(tvGiftCountStandard, R.color.color_8B8B8E);
            ExtKt.color(tvGiftName, R.color.color_8B8B8E);
        }

    }
}
