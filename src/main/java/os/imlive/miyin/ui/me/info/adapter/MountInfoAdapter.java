/*
 * Renders the user's mount list in the item_my_mount layout, choosing texts, colors and visibility
 * from flags on each UserMountBean. convert first sets the title and shared fields, then branches
 * on isSelf: owned mounts get an equip or unequip button, remaining-days text and an optional
 * renew link, while other mounts get a buy or obtain button and a hidden bottom bar. setMountType
 * runs last and writes the type label and its color, with type 2 labeled by VIP level.
 */
package os.imlive.miyin.ui.me.info.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import os.imlive.framework.view.RoundImageView;
import os.imlive.miyin.R;
import os.imlive.miyin.data.model.UserMountBean;
import os.imlive.miyin.kt.SpanBuilderKt;

import app.image.GlideLoader;

public final class MountInfoAdapter extends BaseQuickAdapter<UserMountBean, BaseViewHolder> {

    public MountInfoAdapter() {
        super(R.layout.item_my_mount, null);
    }


    @Override
    public void convert(BaseViewHolder baseViewHolder, UserMountBean userMountBean) {
        AppCompatTextView tvTitle = (AppCompatTextView) baseViewHolder.getView(R.id.tv_title);
        AppCompatTextView tvStatus = (AppCompatTextView) baseViewHolder.getView(R.id.tv_status);

        AppCompatTextView tvName = (AppCompatTextView) baseViewHolder.getView(R.id.tv_mount_name);
        AppCompatTextView tvPrice = (AppCompatTextView) baseViewHolder.getView(R.id.tv_mount_price);

        AppCompatTextView tvType = (AppCompatTextView) baseViewHolder.getView(R.id.tv_mount_type);
        AppCompatTextView tvTime = (AppCompatTextView) baseViewHolder.getView(R.id.tv_mount_time);
        AppCompatTextView tvRenew = (AppCompatTextView) baseViewHolder.getView(R.id.tv_renew);

        RoundImageView ivImg = (RoundImageView) baseViewHolder.getView(R.id.iv_img);
        AppCompatImageView ivSelect = (AppCompatImageView) baseViewHolder.getView(R.id.iv_select);
        LinearLayout llyBottom = (LinearLayout) baseViewHolder.getView(R.id.lly_bottom);

        // The title shows only for isTop rows: the obtained string when the user owns the mount,
        // not_available otherwise. Every other row hides it, so a recycled view does not keep an
        // old title.
        if (userMountBean.isTop() && userMountBean.isSelf()) {
            tvTitle.setText(getContext().getResources().getString(R.string.obtained));
            tvTitle.setVisibility(View.VISIBLE);
        } else if (userMountBean.isTop() && !userMountBean.isSelf()) {
            tvTitle.setText(getContext().getResources().getString(R.string.not_available));
            tvTitle.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setVisibility(View.GONE);
        }

        tvName.setText(userMountBean.getCarName());
        tvPrice.setText(userMountBean.getRemark());
        // Cleared before the branch because views are reused between rows; only an owned, worn
        // mount sets it back to selected.
        ivSelect.setSelected(false);
        GlideLoader.loadWithPlaceholder(getContext(), userMountBean.getImgUrl(), ivImg);
        // For owned mounts, isWear 1 gives the bg_white_ff5ba3_25 "取消装备" (unequip) button and a
        // selected ivSelect; any other value gives the bg_main_color "装备" (equip) button.
        if (userMountBean.isSelf()) {

            //坐骑装备
            if (userMountBean.getIsWear() == 1) {
                tvStatus.setBackgroundResource(R.drawable.bg_white_ff5ba3_25);
                tvStatus.setText("取消装备");
                tvStatus.setTextColor(SpanBuilderKt.getResColor(R.color.text_pink));
                ivSelect.setSelected(true);
            } else {
                tvStatus.setBackgroundResource(R.drawable.bg_main_color);
                tvStatus.setText("装备");
                tvStatus.setTextColor(SpanBuilderKt.getResColor(R.color.white));
                ivSelect.setSelected(false);
            }

            // endTimes is shown as days below; with 4 or more days left the text uses
            // color_3E3E43, and at 3 or fewer, including 0, it switches to color_F8BA07.
            if (userMountBean.getEndTimes() > 3) {
                tvTime.setTextColor(SpanBuilderKt.getResColor(R.color.color_3E3E43));
            } else {
                tvTime.setTextColor(SpanBuilderKt.getResColor(R.color.color_F8BA07));
            }

            //到期續費(0：沒有　1有)
            if(userMountBean.getCarType() == 4){
                // Type 4 mounts never show the renew link; every other type shows it only when
                // renewal is 1.
                tvRenew.setVisibility(View.GONE);
            }else{
                if(userMountBean.getRenewal() == 1){
                    tvRenew.setVisibility(View.VISIBLE);
                }else{
                    tvRenew.setVisibility(View.GONE);
                }
            }

            tvTime.setText("剩余时间：" + userMountBean.getEndTimes() + "天");
            llyBottom.setVisibility(View.VISIBLE);
        } else {
            // For mounts the user does not own, type 1 offers "购买" (buy) and every other type "获取"
            // (obtain), both on bg_main_color with white text; no remaining time is shown because
            // the bottom bar is hidden.
            if (userMountBean.getCarType() == 1) {
                tvStatus.setBackgroundResource(R.drawable.bg_main_color);
                tvStatus.setText("购买");
                tvStatus.setTextColor(SpanBuilderKt.getResColor(R.color.white));
            } else {
                tvStatus.setBackgroundResource(R.drawable.bg_main_color);
                tvStatus.setText("获取");
                tvStatus.setTextColor(SpanBuilderKt.getResColor(R.color.white));
            }
            llyBottom.setVisibility(View.GONE);
        }
        setMountType(tvType, userMountBean);
    }

    /**
     * Sets the type label and color from carType: 4, 3 and 1 get fixed event, rare and ordinary
     * labels, 2 gets a noble-exclusive label chosen by vipLevel, and 0 or any unknown type clears
     * the text but still sets color_FDE832.
     */
    private void setMountType(AppCompatTextView tvTv, UserMountBean bean) {
        String carTitle = "";
        switch (bean.getCarType()) {
            case 4:
                tvTv.setTextColor(SpanBuilderKt.getResColor(R.color.color_C54BF4));
                carTitle = "活动座驾";
                tvTv.setText(carTitle);
                break;
            case 3:
                tvTv.setTextColor(SpanBuilderKt.getResColor(R.color.color_FB2E37));
                carTitle = "稀有座驾";
                tvTv.setText(carTitle);
                break;
            case 2:
                tvTv.setTextColor(SpanBuilderKt.getResColor(R.color.color_EBC520));
                // Only vipLevel 1 to 6 have a label, so level 3 gives "伯爵贵族专属"; any other level
                // leaves the text empty, with the color already set.
                switch (bean.getVipLevel()) {
                    case 1:
                        carTitle = "骑士贵族专属";
                        break;
                    case 2:
                        carTitle = "子爵贵族专属";
                        break;
                    case 3:
                        carTitle = "伯爵贵族专属";
                        break;
                    case 4:

                        carTitle = "公爵贵族专属";
                        break;
                    case 5:
                        carTitle = "国王贵族专属";
                        break;
                    case 6:
                        carTitle = "至尊帝王贵族专属";
                        break;
                    default:
                        carTitle = "";
                        break;
                }
                tvTv.setText(carTitle);
                break;
            case 1:
                tvTv.setTextColor(SpanBuilderKt.getResColor(R.color.color_8B8B8E));
                carTitle = "普通座驾";
                tvTv.setText(carTitle);
                break;
            case 0:
            default:
                tvTv.setTextColor(SpanBuilderKt.getResColor(R.color.color_FDE832));
                tvTv.setText("");
                break;
        }
    }

}
