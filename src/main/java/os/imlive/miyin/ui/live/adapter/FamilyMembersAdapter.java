/*
 * Lists family members as avatar-and-name rows. Each row's vertical padding depends on where it
 * sits in the list, so the group gets extra space at its top and bottom edges.
 */
package os.imlive.miyin.ui.live.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import os.imlive.framework.adapter.RxViewHolder;
import os.imlive.miyin.R;
import os.imlive.miyin.data.model.Anchor;
import os.imlive.miyin.util.DensityUtil;

public class FamilyMembersAdapter extends BaseQuickAdapter<Anchor, RxViewHolder> {

    public FamilyMembersAdapter(@Nullable List<Anchor> data) {
        super(R.layout.item_family_members, data);
    }

    @Override
    public void convert(@NonNull RxViewHolder helper, Anchor anchor) {
        //判断是否是：仅有一位成员、第一位成员、中间成员、最后一位成员。
        //根据不同的成员位置，设置“padding”
        if (getData().size() == 1) {
            helper.itemView.setPadding(0, DensityUtil.dp2px(12), 0, DensityUtil.dp2px(8));
        } else if (getData().indexOf(anchor) == 0) {
            helper.itemView.setPadding(0, DensityUtil.dp2px(12), 0, 0);
        } else if (getData().indexOf(anchor) == getData().size() - 1) {
            if (getData().size() > 4) {
                helper.itemView.setPadding(0, DensityUtil.dp2px(8), 0, DensityUtil.dp2px(20));
            } else {
                helper.itemView.setPadding(0, DensityUtil.dp2px(8), 0, DensityUtil.dp2px(12));
            }
        } else {
            helper.itemView.setPadding(0, DensityUtil.dp2px(8), 0, 0);
        }
        //设置图片、昵称
        if (!TextUtils.isEmpty(anchor.getUserBase().getAvatar())) {
            helper.loadImage(getContext(), R.id.civ_family_head_photo, anchor.getUserBase().getAvatar());
        }
        helper.setText(R.id.tv_family_nick_name, anchor.getUserBase().getName());
    }
}
