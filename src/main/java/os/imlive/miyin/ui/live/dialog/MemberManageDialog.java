/*
 * Shows an anchor's members in a bottom sheet with three tabs: admins, users forbidden to talk,
 * and the black list. The host activity and the anchor uid come from the two-argument constructor,
 * or from the arguments and the attached activity when the system restores the dialog. Each tap on
 * a tab marks it selected and asks LiveManageViewModel for that list, and every result goes
 * through setList. Only the admin tab also fills the count. The first tab is selected when the
 * dialog is created.
 */
package os.imlive.miyin.ui.live.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import os.imlive.miyin.R;
import os.imlive.miyin.data.model.ManageMemberInfo;
import os.imlive.miyin.ui.me.info.adapter.AdminListAdapter;
import os.imlive.miyin.ui.widget.dialog.BaseDialog;
import os.imlive.miyin.util.DensityUtil;
import os.imlive.miyin.vm.LiveManageViewModel;

/**
 * The anchor's member management in the room: the admins, the users forbidden to talk and the
 * black list of the anchor, one tab each, loaded from LiveManageViewModel.
 */
public class MemberManageDialog extends BaseDialog {

    /**
     * These values are indexes into tabs, so they must follow the order in which the tab views are
     * put in the array.
     */
    public static final int TAB_ADMIN = 0;
    public static final int TAB_FORBID = 1;
    public static final int TAB_BLACK = 2;

    /**
     * Provides the ViewModel scope. It is null after a restore until onCreateDialog takes the
     * attached activity.
     */
    public FragmentActivity mHost;

    public long anchorUid;

    public LiveManageViewModel mLiveManageViewModel;

    public AdminListAdapter mAdapter;

    public TextView[] tabs;

    public AppCompatTextView tvEmpty;

    public AppCompatTextView tvCount;

    /** For the system restoring this dialog: the host is the activity it is attached to, the anchor uid in its arguments. */
    public MemberManageDialog() {
    }

    /**
     * The uid is also stored in the arguments, so a restored dialog can read it back.
     */
    public MemberManageDialog(FragmentActivity activity, long anchorUid) {
        this.mHost = activity;
        this.anchorUid = anchorUid;
        Bundle args = new Bundle();
        args.putLong("anchorUid", anchorUid);
        setArguments(args);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // A null host means the no-argument constructor was used, so the host and the uid are
        // taken from the activity and the arguments.
        if (mHost == null) {
            mHost = requireActivity();
            anchorUid = requireArguments().getLong("anchorUid");
        }
        View dialogView = View.inflate(getActivity(), R.layout.dialog_member_manage, null);
        // The array order (admin, forbid talk, black) must match the TAB constants.
        tabs = new TextView[]{dialogView.findViewById(R.id.tv_admin), dialogView.findViewById(R.id.tv_forbid_talk),
                dialogView.findViewById(R.id.tv_black)};
        for (int i = 0; i < tabs.length; i++) {
            // A final copy of i is captured, so each tab's lambda selects its own index.
            final int tab = i;
            tabs[i].setOnClickListener(v -> selectTab(tab));
        }
        tvEmpty = dialogView.findViewById(R.id.tv_empty);
        tvCount = dialogView.findViewById(R.id.tv_count);
        RecyclerView rvList = dialogView.findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new AdminListAdapter();
        rvList.setAdapter(mAdapter);
        mLiveManageViewModel = new ViewModelProvider(mHost).get(LiveManageViewModel.class);

        Dialog dialog = new Dialog(getContext(), R.style.BottomDialog);
        dialog.setContentView(dialogView);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setLayout(DensityUtil.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);

        // Called last, after tabs, tvCount, the adapter and the ViewModel are all set, because
        // selectTab uses each of them.
        selectTab(TAB_ADMIN);
        return dialog;
    }

    public void selectTab(int tab) {
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == tab);
        }
        // Cleared on each switch, so a count from the admin tab does not stay on the other tabs.
        tvCount.setText("");
        if (tab == TAB_ADMIN) {
            // The uid is narrowed to int here and in the black list call. A uid of 2147483648
            // becomes -2147483648.
            mLiveManageViewModel.getListAdminByPage(1, (int) anchorUid).observe(this, response -> {
                if (response.succeed() && response.getData() != null) {
                    // The current count over the maximum, for example "3/5".
                    tvCount.setText(response.getData().getCurCount() + "/" + response.getData().getMax());
                    setList(response.getData().getMemberRespList());
                } else {
                    setList(null);
                }
            });
        } else if (tab == TAB_FORBID) {
            // Asks for the first page of 20.
            mLiveManageViewModel.getListKick(anchorUid, 1, 20, 0).observe(this, response ->
                    setList(response.succeed() ? response.getData() : null));
        } else {
            // Any tab value other than 0 or 1 loads the black list.
            mLiveManageViewModel.getListBlackUser(1, (int) anchorUid).observe(this, response ->
                    setList(response.succeed() ? response.getData() : null));
        }
    }

    private void setList(List<ManageMemberInfo> list) {
        // A null list from a failed or empty response becomes an empty list, which reveals the
        // empty text.
        List<ManageMemberInfo> data = list == null ? new ArrayList<>() : list;
        mAdapter.setList(data);
        tvEmpty.setVisibility(data.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
