/*
 * Builds a bottom sheet that lists the users linked to the anchor's mic. newInstance packs the
 * anchor uid, live id and isVoice flag, and onCreateDialog reads them back before inflating the
 * shared list layout. The LiveViewModel comes from the activity, and its callingUser answer fills
 * the adapter and toggles the empty label. The hang-up action appears only with isVoice, and it
 * hands the userCloseCall request to observeClose.
 */
package os.imlive.miyin.ui.live.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import os.imlive.miyin.data.model.CallingUser;
import os.imlive.miyin.vm.LiveViewModel;

/**
 * A viewer's view of the anchor's voice links: the users on the mic now (/voice/callingUser).
 * While the viewer is on the mic himself (isVoice) he can hang up here; the room is told through
 * OnCloseCallListener.
 */
public class UserLianMaiListDialog extends LianMaiCallDialog {

    /**
     * Argument keys shared by newInstance and onCreateDialog; changing a key on one side alone
     * loses that value.
     */
    public static final String ANCHOR_UID = "anchorUid";
    public static final String LIVE_ID = "liveId";
    public static final String IS_VOICE = "isVoice";

    public long anchorUid;

    public long liveId;

    public boolean isVoice;

    public BaseQuickAdapter<CallingUser, BaseViewHolder> mAdapter;

    public TextView tvEmpty;

    public static UserLianMaiListDialog newInstance(long anchorUid, long liveId, boolean isVoice) {
        UserLianMaiListDialog dialog = new UserLianMaiListDialog();
        Bundle bundle = new Bundle();
        bundle.putLong(ANCHOR_UID, anchorUid);
        bundle.putLong(LIVE_ID, liveId);
        bundle.putBoolean(IS_VOICE, isVoice);
        dialog.setArguments(bundle);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Without arguments the fields keep their defaults: anchor uid and live id 0, and isVoice
        // false, so no hang-up action is shown.
        if (getArguments() != null) {
            anchorUid = getArguments().getLong(ANCHOR_UID);
            liveId = getArguments().getLong(LIVE_ID);
            isVoice = getArguments().getBoolean(IS_VOICE);
        }
        View rootView = View.inflate(getActivity(), R.layout.dialog_live_list_sheet, null);
        ((TextView) rootView.findViewById(R.id.tv_title)).setText(R.string.lian_mai_list);
        TextView tvAction = rootView.findViewById(R.id.tv_action);
        // tvAction is only made visible here; otherwise it keeps the visibility the layout gives
        // it.
        if (isVoice) {
            tvAction.setVisibility(View.VISIBLE);
            tvAction.setText(R.string.lian_mai_hang_up);
            tvAction.setOnClickListener(v -> closeCall());
        }
        rootView.findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        tvEmpty = rootView.findViewById(R.id.tv_empty);
        RecyclerView rvList = rootView.findViewById(R.id.rv_list);
        mAdapter = new BaseQuickAdapter<CallingUser, BaseViewHolder>(R.layout.item_live_list_row) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, CallingUser item) {
                holder.setText(R.id.tv_name, item.getNickname());
                if (!TextUtils.isEmpty(item.getAvatarUrl())) {
                    // Glide is tied to this dialog, so a pending load stops when the dialog is
                    // destroyed.
                    Glide.with(UserLianMaiListDialog.this).load(item.getAvatarUrl()).into((ImageView) holder.getView(R.id.civ_head));
                }
            }
        };
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.setAdapter(mAdapter);

        Dialog dialog = bottomDialog(rootView);

        // Scoped to the activity rather than this dialog, so the instance outlives the dialog and
        // is shared within the activity.
        mLiveViewModel = new ViewModelProvider(requireActivity()).get(LiveViewModel.class);
        mLiveViewModel.callingUser(anchorUid).observe(this, response -> {
            // A failed answer or null data is treated as an empty list, which clears the rows and
            // shows the empty label.
            List<CallingUser> list = response.succeed() && response.getData() != null ? response.getData() : new ArrayList<>();
            mAdapter.setList(list);
            tvEmpty.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        });
        return dialog;
    }

    private void closeCall() {
        // Reached only through the hang-up action, which exists only when isVoice is true; it uses
        // the anchor uid and live id from the arguments.
        observeClose(mLiveViewModel.userCloseCall(anchorUid, liveId));
    }
}
