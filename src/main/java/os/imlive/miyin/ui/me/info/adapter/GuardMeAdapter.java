/*
 * Fills each row of a guard list with the avatar, a shortened nickname, a guard icon, the days
 * guarded and the days until the guard expires.
 */
package os.imlive.miyin.ui.me.info.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.R;
import os.imlive.miyin.data.model.GuardListInfo;
import os.imlive.miyin.util.DensityUtil;

import app.image.GlideLoader;

public class GuardMeAdapter extends BaseQuickAdapter<GuardListInfo.GuardInfo, BaseViewHolder> {

    public GuardMeAdapter() {
        super(R.layout.item_guard_me_view);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, GuardListInfo.GuardInfo item) {
        CircleImageView ivHead = helper.getView(R.id.civ_head_photo);
        TextView tvName = helper.getView(R.id.tv_name);
        AppCompatImageView ivGuard = helper.getView(R.id.iv_guard);
        TextView tvGuardDay = helper.getView(R.id.tv_guard_day);
        TextView tvSurplusDay = helper.getView(R.id.tv_surplus_guard_day);
        TextView tvRenew = helper.getView(R.id.tv_renew);

        if (!TextUtils.isEmpty(item.getAvatar())){
            GlideLoader.loadCircleAvatar(FloatingApplication.getInstance(), item.getAvatar(), ivHead);
        }else {
            ivHead.setImageResource(R.mipmap.default_head_photo);
        }

        // Nicknames longer than 8 characters keep their first 8 characters plus "...".
        tvName.setText(TextUtils.isEmpty(item.getNickname()) ? "" : item.getNickname().length() > 8 ? item.getNickname().substring(0, 8) + "..." : item.getNickname());

        // The icon is resized to 47 by 14 dp, converted to pixels for the device's density.
        int iconWidth = DensityUtil.dp2px(47);
        int iconHeight = DensityUtil.dp2px(14);
        GlideLoader.loadImageResized(FloatingApplication.getInstance(), item.getGuardIcon(), iconWidth, iconHeight, ivGuard, true);

        tvGuardDay.setText(item.getGuardedDay());
        // A validDay of 3 shows "（3天后到期）" (expires in 3 days); 0 or below shows "（今天到期）" (expires
        // today).
        if (item.getValidDay() > 0){
            tvSurplusDay.setText("（"+item.getValidDay() +"天后到期）");
        }else {
            tvSurplusDay.setText("（今天到期）");
        }
    }
}
