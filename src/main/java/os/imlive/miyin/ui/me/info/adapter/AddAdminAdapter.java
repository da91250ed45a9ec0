/*
 * Fills each row of a user list used for adding admins: avatar, shortened nickname, an "added" or
 * "add" button state and a horizontal row of labels. Each bind creates a new label adapter for
 * that row.
 */
package os.imlive.miyin.ui.me.info.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import os.imlive.miyin.FloatingApplication;
import os.imlive.miyin.R;
import os.imlive.miyin.data.model.CommonFollowFansInfo;
import os.imlive.miyin.data.model.LabelInfo;

import app.image.GlideLoader;

public class AddAdminAdapter extends BaseQuickAdapter<CommonFollowFansInfo, BaseViewHolder> {

    public AddAdminAdapter() {
        super(R.layout.item_fans_follow_view);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, CommonFollowFansInfo item) {
        CircleImageView ivHead = helper.getView(R.id.iv_head);
        TextView tvName = (AppCompatTextView) helper.getView(R.id.tv_name);
        AppCompatTextView tvAdd = helper.getView(R.id.tv_add);
        RecyclerView rvTableList = helper.getView(R.id.rv_table_list);
        // With no avatar URL the row shows the default head photo, which also replaces any image
        // left over from a recycled row.
        if (!TextUtils.isEmpty(item.getAvatarUrl())){
            GlideLoader.loadCircleAvatar(FloatingApplication.getInstance(), item.getAvatarUrl(), ivHead);
        }else {
            ivHead.setImageResource(R.mipmap.default_head_photo);
        }
        // Nicknames longer than 8 characters are cut, so "abcdefghij" shows as "abcdefgh...";
        // names of 8 or fewer characters show whole, and a null or empty name shows nothing.
        tvName.setText(TextUtils.isEmpty(item.getNickname()) ? "" : item.getNickname().length() > 8 ? item.getNickname().substring(0, 8) + "..." : item.getNickname());

        List<LabelInfo> labelInfoList = item.getLabelList();
        // A null label list becomes an empty one, so the label row still gets an adapter and shows
        // no labels.
        if (labelInfoList == null){
            labelInfoList = new ArrayList<>();
        }

        // An addSign of 1 shows "已添加" (added) on a grey background; any other value shows "添加"
        // (add) on the main color.
        if (item.getAddSign() == 1){
            tvAdd.setText("已添加");
            tvAdd.setBackgroundResource(R.drawable.btn_c6c6c6_16);
        } else {
            tvAdd.setText("添加");
            tvAdd.setBackgroundResource(R.drawable.bg_main_color);
        }
        LabelInfoAdapter infoAdapter = new LabelInfoAdapter(getContext());
        infoAdapter.addData(labelInfoList);
        LinearLayoutManager contentManager = new LinearLayoutManager(getContext());
        contentManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvTableList.setLayoutManager(contentManager);
        rvTableList.setAdapter(infoAdapter);
    }
}
