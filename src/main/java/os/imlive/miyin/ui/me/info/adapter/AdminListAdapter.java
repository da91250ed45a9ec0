/*
 * Fills each admin row with the avatar, a shortened nickname and the time of the admin action.
 */
package os.imlive.miyin.ui.me.info.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.R;
import os.imlive.miyin.data.model.ManageMemberInfo;

import app.image.GlideLoader;

public class AdminListAdapter extends BaseQuickAdapter<ManageMemberInfo, BaseViewHolder> {

    public AdminListAdapter() {
        super(R.layout.item_admin_view);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, ManageMemberInfo item) {
        CircleImageView ivHead = helper.getView(R.id.iv_head);
        TextView tvName = (AppCompatTextView) helper.getView(R.id.tv_name);
        TextView tvTime = (AppCompatTextView) helper.getView(R.id.tv_time);
        if (!TextUtils.isEmpty(item.getAvatarUrl())){
            GlideLoader.loadCircleAvatar(FloatingApplication.getInstance(), item.getAvatarUrl(), ivHead);
        }else {
            ivHead.setImageResource(R.mipmap.default_head_photo);
        }
        // A nickname longer than 8 characters keeps its first 8 characters and gains "...", so
        // "1234567890" becomes "12345678...".
        tvName.setText(TextUtils.isEmpty(item.getNickname()) ? "" : item.getNickname().length() > 8 ? item.getNickname().substring(0, 8) + "..." : item.getNickname());
        // Puts "操作时间：" (operation time) in front of the raw operateTime value, with no formatting.
        tvTime.setText("操作时间："+item.getOperateTime());
    }
}
