/*
 * Lists VoiceUserList entries, each row with a nickname, a gender icon, a circular avatar and a
 * horizontal strip of labels. convert fills the fixed views first. initLabelView then gives the
 * row's inner RecyclerView its own label adapter, filled from the entry's label list.
 */
package os.imlive.miyin.ui.live.adapter;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import os.imlive.miyin.R;
import os.imlive.miyin.data.model.LabelInfo;
import os.imlive.miyin.data.model.VoiceUserList;
import os.imlive.miyin.ui.me.info.adapter.LabelInfoAdapter;

import app.image.GlideLoader;

public class ShangMaiApplicationAdapter extends BaseQuickAdapter<VoiceUserList, BaseViewHolder> {
    public ShangMaiApplicationAdapter( ) {
        super(R.layout.item_shang_mai_application);
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, VoiceUserList info) {
        AppCompatImageView ivSex = baseViewHolder.getView(R.id.iv_gender);
        RecyclerView rvLabel = baseViewHolder.getView(R.id.rv_table_list);
        baseViewHolder.setText(R.id.tv_name, info.getNickname());

        // Gender 1 picks the man icon; every other value, including 0 or an unknown code, picks
        // the lady icon.
        ivSex.setImageResource(info.getGender() == 1 ? R.mipmap.man_icon : R.mipmap.lady_icon);
        GlideLoader.loadCircleAvatar(getContext(), info.getAvatarUrl(), (CircleImageView) baseViewHolder.getView(R.id.civ_head_photo));
        initLabelView(rvLabel, info.getLabelList());
    }

    /**
     * Builds a fresh LabelInfoAdapter and a horizontal LinearLayoutManager on every bind,
     * replacing whatever a recycled row held, so one user's labels do not show under another.
     */
    private void initLabelView(RecyclerView recyclerView, List<LabelInfo> labelInfoList) {
        //设置标签数据列表
        BaseQuickAdapter<LabelInfo, BaseViewHolder> mLabelAdapter = new LabelInfoAdapter(getContext());
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getContext());
        mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(mLinearLayoutManager);
        recyclerView.setAdapter(mLabelAdapter);
        mLabelAdapter.setList(labelInfoList);
    }
}
