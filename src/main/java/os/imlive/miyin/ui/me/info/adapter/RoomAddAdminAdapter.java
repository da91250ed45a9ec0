/*
 * Binds each RoomFollowFansInfo to an item_fans_follow_view row: circle avatar, nickname cut to
 * eight characters, an add button styled by getAddSign, and a nested horizontal list of labels.
 * BaseQuickAdapter calls convert for every row it binds or rebinds, so each call sets all four
 * views again rather than trusting what a recycled row held before.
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
import os.imlive.miyin.data.model.LabelInfo;
import os.imlive.miyin.data.model.RoomFollowFansInfo;

import app.image.GlideLoader;

public class RoomAddAdminAdapter extends BaseQuickAdapter<RoomFollowFansInfo, BaseViewHolder> {
    public RoomAddAdminAdapter() {
        super(R.layout.item_fans_follow_view);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, RoomFollowFansInfo item) {
        CircleImageView ivHead = helper.getView(R.id.iv_head);
        TextView tvName = helper.getView(R.id.tv_name);
        AppCompatTextView tvAdd = helper.getView(R.id.tv_add);
        RecyclerView rvTableList = helper.getView(R.id.rv_table_list);
        // A null or empty avatar URL falls back to the bundled default photo; setting it
        // explicitly also replaces an image left by a recycled row.
        if (!TextUtils.isEmpty(item.getAvatarUrl())) {
            GlideLoader.loadCircleAvatar(FloatingApplication.getInstance(), item.getAvatarUrl(), ivHead);
        } else {
            ivHead.setImageResource( R.mipmap.default_head_photo);
        }
        if (TextUtils.isEmpty(item.getNickname())) {
            tvName.setText("");
        } else if (item.getNickname().length() > 8) {
            tvName.setText(item.getNickname().substring(0, 8) + "...");
        } else {
            tvName.setText(item.getNickname());
        }
        List<LabelInfo> list = item.getLabelList();
        // A null label list becomes empty so addData always receives a list, even when the item
        // has no labels.
        if (list == null) {
            list = new ArrayList<>();
        }
        // Only an addSign of exactly 1 gives the grey added state; any other value, including 0,
        // gives the add prompt on the main colour.
        if (item.getAddSign() == 1) {
            tvAdd.setText("已添加");
            tvAdd.setBackgroundResource(R.drawable.btn_c6c6c6_16);
        } else {
            tvAdd.setText("添加");
            tvAdd.setBackgroundResource( R.drawable.bg_main_color);
        }
        // A fresh adapter and layout manager are made on every bind, replacing whatever a recycled
        // row's nested list showed.
        BaseQuickAdapter<LabelInfo, BaseViewHolder> adapter = new LabelInfoAdapter(getContext());
        adapter.addData(list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rvTableList.setLayoutManager(linearLayoutManager);
        rvTableList.setAdapter(adapter);
    }
}
