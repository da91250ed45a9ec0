package os.imlive.miyin.ui.live.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import os.imlive.miyin.R;
import os.imlive.miyin.data.model.ManagePowerInfo;
import os.imlive.miyin.data.model.ManageStatusInfo;
import os.imlive.miyin.ui.widget.dialog.BaseDialog;
import os.imlive.miyin.util.DensityUtil;

/**
 * Bottom sheet of the actions the anchor takes on a user in the room: set/cancel admin, forbid
 * talk, kick out, black list, report, and the room's member management. The listener receives the
 * label of the tapped action; the callers match it against the same string resources.
 */
public class AnchorManageUserDialog extends BaseDialog {

    public FragmentActivity mHost;

    public ManagePowerInfo managePowerInfo;

    public ManageStatusInfo manageStatusInfo;

    public AppCompatTextView tvSetAdmin;
    public AppCompatTextView tvForbidTalk;
    public AppCompatTextView tvKickedOut;
    public AppCompatTextView tvAddBlack;
    public AppCompatTextView tvMemberManage;

    public UserManageListener userManageListener;

    public AnchorManageUserDialog(FragmentActivity activity, ManagePowerInfo managePowerInfo, ManageStatusInfo manageStatusInfo) {
        this.mHost = activity;
        this.managePowerInfo = managePowerInfo;
        this.manageStatusInfo = manageStatusInfo;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View dialogView = View.inflate(getActivity(), R.layout.dialog_anchor_manage_user, null);
        tvSetAdmin = dialogView.findViewById(R.id.tv_set_admin);
        tvForbidTalk = dialogView.findViewById(R.id.tv_forbid_talk);
        tvKickedOut = dialogView.findViewById(R.id.tv_kicked_out);
        tvAddBlack = dialogView.findViewById(R.id.tv_add_black);
        tvMemberManage = dialogView.findViewById(R.id.tv_member_manage);
        View.OnClickListener click = this::onViewClick;
        tvSetAdmin.setOnClickListener(click);
        tvForbidTalk.setOnClickListener(click);
        tvKickedOut.setOnClickListener(click);
        tvAddBlack.setOnClickListener(click);
        tvMemberManage.setOnClickListener(click);
        dialogView.findViewById(R.id.tv_report).setOnClickListener(click);
        dialogView.findViewById(R.id.tv_cancel).setOnClickListener(click);

        Dialog dialog = new Dialog(getContext(), R.style.BottomDialog);
        dialog.setContentView(dialogView);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setLayout(DensityUtil.getScreenWidth() - DensityUtil.dp2px2(20), ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);

        initView();
        return dialog;
    }

    private void initView() {
        if (managePowerInfo != null) {
            tvSetAdmin.setVisibility(managePowerInfo.isAdmin() ? View.VISIBLE : View.GONE);
            tvKickedOut.setVisibility(managePowerInfo.isKick() ? View.VISIBLE : View.GONE);
            tvForbidTalk.setVisibility(managePowerInfo.isForbidTalk() ? View.VISIBLE : View.GONE);
        }
        if (manageStatusInfo != null) {
            tvSetAdmin.setText(manageStatusInfo.isAdmin() ? R.string.cancel_admin : R.string.set_admin);
            tvForbidTalk.setText(manageStatusInfo.isForbidTalk() ? R.string.cancel_forbid_talk : R.string.forbid_talk);
            tvAddBlack.setText(manageStatusInfo.isBlack() ? R.string.remove_black : R.string.add_black);
        }
    }

    public void onViewClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_cancel) {
            dismiss();
            return;
        }
        if (userManageListener == null) {
            return;
        }
        if (id == R.id.tv_member_manage) {
            userManageListener.onMemberManageClick();
        } else if (id == R.id.tv_kicked_out) {
            userManageListener.onItemClick(getString(R.string.kicked_out));
        } else if (id == R.id.tv_report) {
            userManageListener.onItemClick(getString(R.string.report));
        } else {
            userManageListener.onItemClick(((AppCompatTextView) view).getText().toString());
        }
    }

    public void setUserManageListener(UserManageListener userManageListener) {
        this.userManageListener = userManageListener;
    }

    public interface UserManageListener {

        void onItemClick(String text);

        void onMemberManageClick();
    }
}
