/*
 * Lists other lives in a bottom sheet. It shows the family list or the recommended list, chosen by
 * the flag that isFamily sets, and it loads one page of PAGE_SIZE for anchorUid through the
 * activity's LiveViewModel. Each row shows the anchor's name, the live's title and an avatar.
 * Tapping a row closes the sheet and enters that live. setRecommendInfo adds a subtitle when the
 * recommend state is 1. Both setters must be called before the dialog is shown, because their
 * values are read only in onCreateDialog and are not kept in arguments.
 */
package os.imlive.miyin.ui.live.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import os.imlive.miyin.R;
import os.imlive.miyin.data.model.Anchor;
import os.imlive.miyin.data.model.LiveHotData;
import os.imlive.miyin.data.model.LiveRecommendInfo;
import os.imlive.miyin.data.model.UserBase;
import os.imlive.miyin.ui.live.EnterLiveUtils;
import os.imlive.miyin.ui.widget.dialog.BaseDialog;
import os.imlive.miyin.util.DensityUtil;
import os.imlive.miyin.vm.LiveViewModel;

/**
 * Other lives recommended from inside a room: the family's lives (isFamily) or the recommended
 * list, for the room's anchor as category. Tapping one enters that live. The anchor's recommend
 * state (LiveRecommendInfo) shows whether his recommend word is set.
 */
public class RecommendLiveDialog extends BaseDialog {

    /**
     * Only the first page is requested, so at most this many lives are listed, assuming the server
     * keeps to the size asked for.
     */
    public static final int PAGE_SIZE = 20;

    public LiveViewModel mLiveViewModel;

    /**
     * Null unless set before the dialog is shown; the subtitle then stays hidden.
     */
    public LiveRecommendInfo recommendInfo;

    public boolean family;

    public long anchorUid;

    public BaseQuickAdapter<Anchor, BaseViewHolder> mAdapter;

    public TextView tvEmpty;

    public RecommendLiveDialog() {
    }

    public void setRecommendInfo(LiveRecommendInfo recommendInfo) {
        this.recommendInfo = recommendInfo;
    }

    /**
     * Sets both the list kind and the anchor. A dialog the system recreates gets false and 0 back,
     * because neither value is kept in arguments.
     */
    public void isFamily(boolean family, long anchorUid) {
        this.family = family;
        this.anchorUid = anchorUid;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View rootView = View.inflate(getActivity(), R.layout.dialog_live_list_sheet, null);
        ((TextView) rootView.findViewById(R.id.tv_title)).setText(family ? R.string.recommend_family_live : R.string.recommend_live);
        TextView tvSubTitle = rootView.findViewById(R.id.tv_sub_title);
        // Only state 1 shows the subtitle; any other state, or no info, leaves it as the layout
        // has it.
        if (recommendInfo != null && recommendInfo.getRecommendState() == 1) {
            tvSubTitle.setVisibility(View.VISIBLE);
            tvSubTitle.setText(R.string.recommend_word_set);
        }
        rootView.findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        tvEmpty = rootView.findViewById(R.id.tv_empty);
        RecyclerView rvList = rootView.findViewById(R.id.rv_list);
        mAdapter = new BaseQuickAdapter<Anchor, BaseViewHolder>(R.layout.item_live_list_row) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, Anchor item) {
                UserBase userBase = item.getUserBase();
                // A missing user or live shows empty text instead of failing.
                holder.setText(R.id.tv_name, userBase == null ? "" : userBase.getName());
                holder.setText(R.id.tv_desc, item.getLive() == null ? "" : item.getLive().getTitle());
                if (userBase != null && !TextUtils.isEmpty(userBase.getAvatar())) {
                    Glide.with(RecommendLiveDialog.this).load(userBase.getAvatar()).into((ImageView) holder.getView(R.id.civ_head));
                }
            }
        };
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Anchor anchor = mAdapter.getItem(position);
            // The sheet closes before the new live is entered.
            dismiss();
            EnterLiveUtils.enterLivePlay(requireActivity(), anchor);
        });
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.setAdapter(mAdapter);

        Dialog dialog = new Dialog(getContext(), R.style.BottomDialog);
        dialog.setContentView(rootView);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setLayout(DensityUtil.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);

        // The ViewModel is scoped to the activity. The flag picks which request to observe; both
        // take the uid, page 1 and PAGE_SIZE.
        mLiveViewModel = new ViewModelProvider(requireActivity()).get(LiveViewModel.class);
        (family ? mLiveViewModel.getLiveFamilyList(anchorUid, 1, PAGE_SIZE)
                : mLiveViewModel.getLiveCommendList(anchorUid, 1, PAGE_SIZE)).observe(this, response -> {
            // A failed response is treated like an empty one.
            LiveHotData data = response.succeed() ? response.getData() : null;
            List<Anchor> list = new ArrayList<>();
            // A null anchor list leaves the list empty, which reveals the empty text.
            if (data != null && data.getAnchors() != null) {
                list.addAll(data.getAnchors());
            }
            mAdapter.setList(list);
            tvEmpty.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        });
        return dialog;
    }
}
