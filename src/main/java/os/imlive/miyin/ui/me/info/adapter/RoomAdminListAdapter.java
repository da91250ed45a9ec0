/*
 * Binds each RoomMemberInfo to an item_admin_view row with a circle avatar, a name cut to eight
 * characters, and the operate time after a fixed prefix. Every view is set on each convert call,
 * so recycled rows never keep an earlier member's data.
 */
package os.imlive.miyin.ui.me.info.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.R;
import os.imlive.miyin.data.model.RoomMemberInfo;

import app.image.GlideLoader;

public final class RoomAdminListAdapter extends BaseQuickAdapter<RoomMemberInfo, BaseViewHolder> {
   public RoomAdminListAdapter() {
      super(R.layout.item_admin_view);
   }

   @Override
   public void convert(BaseViewHolder helper, RoomMemberInfo item) {
      CircleImageView ivHead = (CircleImageView)helper.getView(R.id.iv_head);
      TextView tvName = (AppCompatTextView)helper.getView(R.id.tv_name);
      TextView tvTime = (AppCompatTextView)helper.getView(R.id.tv_time);
      // A null or empty head URL shows the default photo instead.
      if (!TextUtils.isEmpty(item.getHead())) {
         GlideLoader.loadCircleAvatar(FloatingApplication.getInstance(), item.getHead(), ivHead);
      } else {
         ivHead.setImageResource(R.mipmap.default_head_photo);
      }

      // Names longer than 8 characters are cut and get an ellipsis
      String name = item.getName();
      // A null name leaves displayName empty, so the text view is still cleared rather than
      // showing a recycled row's name.
      String displayName = "";
      if (name != null) {
         if (TextUtils.isEmpty(name)) {
            name = "";
         } else if (name.length() > 8) {
            name = name.substring(0, 8) + "...";
         }
         displayName = name;
      }

      tvName.setText(displayName);
      // The time value is appended as is, with no formatting applied here.
      tvTime.setText("操作时间：" + item.getOperateTime());
   }
}
