/*
 * Fills each item_my_guard_view row from a GuardInfo: the avatar or a default head photo, a
 * shortened nickname, the guard icon, the guarded days and the days left until the guard expires.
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

public class MyGuardAdapter extends BaseQuickAdapter<GuardListInfo.GuardInfo, BaseViewHolder> {
    public MyGuardAdapter() {
        super(R.layout.item_my_guard_view);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, GuardListInfo.GuardInfo item) {
        CircleImageView headImg = helper.getView(R.id.civ_head_photo);
        TextView userName = helper.getView(R.id.tv_name);
        AppCompatImageView img = helper.getView(R.id.iv_guard);
        TextView grandDayTv = helper.getView(R.id.tv_guard_day);
        TextView canBeDay = helper.getView(R.id.tv_surplus_guard_day);
        // An empty or null avatar URL falls back to the default_head_photo resource instead of
        // starting a load.
        if (!TextUtils.isEmpty(item.getAvatar())) {
            GlideLoader.loadCircleAvatar(FloatingApplication.getInstance(), item.getAvatar(), headImg);
        } else {
            headImg.setImageResource(R.mipmap.default_head_photo);
        }

        // Names longer than 8 characters are cut to their first 8 plus "...", so "abcdefghij"
        // shows as "abcdefgh..."; a null or empty name shows as empty text.
        String name = TextUtils.isEmpty(item.getNickname()) ? "" : (item.getNickname().length() > 8 ? item.getNickname().substring(0, 8) + "..." : item.getNickname());
        userName.setText(name);

        // The icon's target size is 47 by 14 dp, converted to pixels.
        int w = DensityUtil.dp2px(47);
        int h = DensityUtil.dp2px(14);
        GlideLoader.loadImageResized(FloatingApplication.getInstance(), item.getGuardIcon(), w, h, img, true);
        GlideLoader.loadWithPlaceholder(FloatingApplication.getInstance(), item.getGuardIcon(), img);
        grandDayTv.setText(item.getGuardedDay());

        // A positive validDay reads "expires in N days", so 5 gives "（5天后到期）"; 0 or below reads
        // "（今天到期）" (expires today).
        if (item.getValidDay() > 0) {
            canBeDay.setText("（" + item.getValidDay() + "天后到期）");
        } else {
            canBeDay.setText("（今天到期）");
        }
    }
}
