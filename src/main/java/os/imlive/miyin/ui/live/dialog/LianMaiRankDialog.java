/*
 * Builds a bottom sheet fragment in onCreateDialog, reusing the shared list-sheet layout with the
 * lian_mai_rank title. It fills the list from voiceListWindow(liveId, anchorUid) and shows
 * tv_empty when no rows come back. Each row shows a 1-based index, the user's uuid and the avatar.
 * Taps pass the row's item and position to OnLianMaiRankClickListener; with no listener set they
 * do nothing.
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
import os.imlive.miyin.data.model.LiveVoiceWindowList;
import os.imlive.miyin.ui.widget.dialog.BaseDialog;
import os.imlive.miyin.util.DensityUtil;
import os.imlive.miyin.vm.LiveViewModel;

/**
 * The room's mic list in rank order (/voice/listWindow for the room and anchor); tapping a user
 * hands him to the room, which opens his profile.
 */
public class LianMaiRankDialog extends BaseDialog {

    /**
     * Argument keys written by newInstance and read back in onCreateDialog.
     */
    public static final String ANCHOR_UID = "anchorUid";
    public static final String LIVE_ID = "liveId";

    /**
     * Read from the arguments; stays 0 if none were set.
     */
    public long anchorUid;

    /**
     * Passed first to voiceListWindow, ahead of anchorUid; 0 if no arguments were set.
     */
    public long liveId;

    public LiveViewModel mLiveViewModel;

    public BaseQuickAdapter<LiveVoiceWindowList.LiveVoiceWindowInfo, BaseViewHolder> mAdapter;

    public TextView tvEmpty;

    public OnLianMaiRankClickListener onLianMaiRankClickListener;

    /**
     * Values go into the arguments Bundle so a recreated fragment still has both ids.
     */
    public static LianMaiRankDialog newInstance(long anchorUid, long liveId) {
        LianMaiRankDialog dialog = new LianMaiRankDialog();
        Bundle bundle = new Bundle();
        bundle.putLong(ANCHOR_UID, anchorUid);
        bundle.putLong(LIVE_ID, liveId);
        dialog.setArguments(bundle);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        if (getArguments() != null) {
            anchorUid = getArguments().getLong(ANCHOR_UID);
            liveId = getArguments().getLong(LIVE_ID);
        }
        View rootView = View.inflate(getActivity(), R.layout.dialog_live_list_sheet, null);
        ((TextView) rootView.findViewById(R.id.tv_title)).setText(R.string.lian_mai_rank);
        // The close icon of the shared layout just dismisses.
        rootView.findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        tvEmpty = rootView.findViewById(R.id.tv_empty);
        RecyclerView rvList = rootView.findViewById(R.id.rv_list);
        mAdapter = new BaseQuickAdapter<LiveVoiceWindowList.LiveVoiceWindowInfo, BaseViewHolder>(R.layout.item_live_list_row) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, LiveVoiceWindowList.LiveVoiceWindowInfo item) {
                // Made visible on every bind, so this list always shows the rank column of the
                // shared row layout.
                holder.setVisible(R.id.tv_index, true);
                // The layout position is 0-based; adding 1 gives the rank, e.g. the first row
                // shows 1 and the third shows 3.
                holder.setText(R.id.tv_index, String.valueOf(holder.getLayoutPosition() + 1));
                // The name slot shows the user's uuid as text.
                holder.setText(R.id.tv_name, String.valueOf(item.getUuid()));
                // An empty avatar URL skips the load; Glide is tied to this fragment.
                if (!TextUtils.isEmpty(item.getAvatarUrl())) {
                    Glide.with(LianMaiRankDialog.this).load(item.getAvatarUrl()).into((ImageView) holder.getView(R.id.civ_head));
                }
            }
        };
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (onLianMaiRankClickListener != null) {
                // The listener gets both the item and its list position.
                onLianMaiRankClickListener.onClick(mAdapter.getItem(position), position);
            }
        });
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.setAdapter(mAdapter);

        // Bottom-anchored window at full screen width, closed by a touch outside.
        Dialog dialog = new Dialog(getContext(), R.style.BottomDialog);
        dialog.setContentView(rootView);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setLayout(DensityUtil.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);

        // Scoped to the activity, so the room's LiveViewModel is reused.
        mLiveViewModel = new ViewModelProvider(requireActivity()).get(LiveViewModel.class);
        mLiveViewModel.voiceListWindow(liveId, anchorUid).observe(this, response -> {
            // A failed request or null data becomes an empty list. For example, after a failure
            // the adapter is cleared to 0 rows and tv_empty is shown.
            List<LiveVoiceWindowList.LiveVoiceWindowInfo> list = response.succeed() && response.getData() != null
                    ? response.getData() : new ArrayList<>();
            mAdapter.setList(list);
            // The empty text follows the list just set, so it hides again once a later answer has
            // rows.
            tvEmpty.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        });
        return dialog;
    }

    public void setOnLianMaiRankClickListener(OnLianMaiRankClickListener onLianMaiRankClickListener) {
        this.onLianMaiRankClickListener = onLianMaiRankClickListener;
    }

    public interface OnLianMaiRankClickListener {

        void onClick(LiveVoiceWindowList.LiveVoiceWindowInfo bean, int position);
    }
}
